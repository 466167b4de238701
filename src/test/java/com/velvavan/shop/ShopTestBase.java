package com.velvavan.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velvavan.account.AccountTestBase;

/** Opening the shop's screens by name; a missing screen fails the test. */
public abstract class ShopTestBase extends AccountTestBase {

    protected Class<? extends Activity> cls(String name) {
        try {
            return Class.forName("com.velvavan.activity." + name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no screen " + name, e);
        }
    }

    protected Activity open(String name, Object... extras) {
        Intent intent = new Intent(ctx, cls(name));
        for (int i = 0; i + 1 < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof java.io.Serializable) intent.putExtra((String) extras[i], (java.io.Serializable) v);
        }
        return open(cls(name), intent);
    }

    /** Opens the screen that a started (the next activity a started). */
    protected Activity follow(Activity a, String name) {
        Intent next = started(a);
        org.junit.Assert.assertNotNull("nothing started from " + a.getClass().getSimpleName(), next);
        org.junit.Assert.assertEquals(cls(name).getName(), next.getComponent().getClassName());
        return open(cls(name), next);
    }

    /** Waits for a screen named name to be started (after an answer arrives) and opens it. */
    protected Activity awaitScreen(String name) throws InterruptedException {
        String cls = cls(name).getName();
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            while (found[0] == null && (i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls)) found[0] = i;
            return found[0] != null;
        });
        org.junit.Assert.assertNotNull(name + " not started (last tip: " + toast() + ")", found[0]);
        return open(cls(name), found[0]);
    }

    protected String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** All texts under v, joined. */
    protected String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    protected String screenText(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Lays out the list (a list in a pager or a scroll view may have no height yet) and returns its rows' texts. */
    protected String rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return texts(list);
    }

    /** Lays out the list and clicks its row at position. */
    protected void clickRow(RecyclerView list, int position) {
        rows(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first RecyclerView under v that shows rows. */
    protected RecyclerView filledList(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = filledList(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /** Clicks the button of the dialog now showing. */
    protected void dialogButton(int which) {
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected JSONObject row(String table, String key, Object value) {
        return api.find(table, key, value);
    }
}

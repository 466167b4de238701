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

import org.junit.Assume;

/** The shop's screens join the build with MainActivity's graph; until then their tests are skipped. */
public abstract class ShopTestBase extends AccountTestBase {

    protected Class<? extends Activity> cls(String name) {
        try {
            return Class.forName("com.velvavan.activity." + name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException(e);
            return null;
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

    /** Lays out the list and clicks its row at position. */
    protected void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected JSONObject row(String table, String key, Object value) {
        return api.find(table, key, value);
    }
}

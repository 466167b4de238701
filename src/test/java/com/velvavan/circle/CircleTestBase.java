package com.velvavan.circle;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvavan.account.AccountTestBase;
import com.velvavan.activity.MainActivity;
import com.velvavan.activity.circle.CircleFriendFragment;
import com.velvavan.velvavan.R;

/** Finding shown texts in a screen's views. */
public abstract class CircleTestBase extends AccountTestBase {

    /** MainActivity on tab 0 for the seeded user id. */
    protected Activity tab0(String id) {
        loginAs(id);
        MainActivity.changNum = 0;
        return open(MainActivity.class, null);
    }

    /** The view of tab 0's page of this type (1514 同学圈, 1518 问答), or with a name the view of that page's tab. */
    protected View page(Activity main, int type, String name) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            for (Fragment p : f.getChildFragmentManager().getFragments())
                if (p.getArguments() != null && p.getArguments().getInt("type") == type) {
                    if (name == null) return p.getView();
                    for (Fragment t : p.getChildFragmentManager().getFragments())
                        if (name.equals(((CircleFriendFragment) t).getCircleTabs().getName())) return t.getView();
                }
        return null;
    }

    /** The first shown TextView under root whose text contains text, or null. */
    protected TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the first shown view under root whose text is exactly text. */
    protected boolean clickText(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) return root.performClick();
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The first view under root with this id that reacts to clicks (lists may hold rows with the same ids). */
    protected View clickable(View root, int id) {
        if (root.getId() == id && root.hasOnClickListeners()) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = clickable(((ViewGroup) root).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** The list row that holds view v. */
    protected View row(View v) {
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    protected String texts(View root) {
        if (root instanceof TextView) return root.isShown() ? ((TextView) root).getText() + " | " : "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) sb.append(texts(((ViewGroup) root).getChildAt(i)));
        return sb.toString();
    }

    /** The delete entry of the latest long-press popup. */
    protected View deleteInPopup() {
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.delete_tv);
    }
}

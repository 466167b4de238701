package com.velvavan.circle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvavan.account.AccountTestBase;

/** Finding shown texts in a screen's views. */
public abstract class CircleTestBase extends AccountTestBase {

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

    protected String texts(View root) {
        if (root instanceof TextView) return root.isShown() ? ((TextView) root).getText() + " | " : "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) sb.append(texts(((ViewGroup) root).getChildAt(i)));
        return sb.toString();
    }
}

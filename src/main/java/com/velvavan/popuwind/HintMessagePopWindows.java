package com.velvavan.popuwind;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvavan.velvavan.R;

/**
 * A short notice over the top of parent, gone after two seconds: type 0 success, otherwise an error.
 */
public class HintMessagePopWindows extends PopupWindow {

    public HintMessagePopWindows(Context context, int type, String message, View parent) {
        super(LayoutInflater.from(context).inflate(R.layout.hintmessagepopwindows_layout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView text = (TextView) getContentView().findViewById(R.id.hint_message_text);
        text.setText(message);
        text.setBackgroundColor(context.getResources().getColor(type == 0 ? R.color.views_hint_ok : R.color.views_hint_error));
        if (parent == null || parent.getWindowToken() == null) {
            return;
        }
        showAtLocation(parent, Gravity.TOP, 0, 0);
        parent.postDelayed(() -> {
            if (isShowing()) {
                dismiss();
            }
        }, 2000);
    }
}

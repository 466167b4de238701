// Stand-in for MaterialDesign's Dialog: a title, a message and accept/cancel buttons; accept runs its
// listener (which closes the dialog itself), cancel closes it
package com.gc.materialdesign.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Dialog extends android.app.Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final TextView acceptButton;
    private final TextView cancelButton;
    private View.OnClickListener onAcceptButtonClickListener;

    public Dialog(Context context, String title, String message) {
        super(context);
        titleView = new TextView(context);
        messageView = new TextView(context);
        acceptButton = new TextView(context);
        cancelButton = new TextView(context);
        setTitle(title);
        setMessage(message);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAcceptButtonClickListener != null) {
                    onAcceptButtonClickListener.onClick(v);
                }
            }
        });
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        titleView.setTextSize(18);
        root.addView(titleView);
        messageView.setPadding(0, pad, 0, pad);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        cancelButton.setPadding(pad, pad / 2, pad, pad / 2);
        acceptButton.setPadding(pad, pad / 2, pad, pad / 2);
        buttons.addView(cancelButton);
        buttons.addView(acceptButton);
        root.addView(buttons);
        setContentView(root);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setAcceptText(String text) {
        acceptButton.setText(text);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
        cancelButton.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    public void setOnAcceptButtonClickListener(View.OnClickListener listener) {
        onAcceptButtonClickListener = listener;
    }
}

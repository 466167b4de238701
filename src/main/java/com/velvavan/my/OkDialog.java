/*
 * Shows a single-button dialog in the NobackDialog style. The message, button label and listener
 * are stored by setters and applied in onCreate, so they must be set before the dialog is first
 * shown. showDialog sets them in that order and then shows the dialog. Pressing the button calls
 * the listener with this dialog and then dismisses it.
 */
package com.velvavan.my;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

public class OkDialog extends Dialog implements DialogInterface.OnCancelListener {

    private TextView okbtn, count;
    private String okName, message;
    private OnOkDialogClickListener okClickListener;
    private OkDialog mShareCircleDialog;

    public OkDialog(Context context) {
        super(context, R.style.NobackDialog);
        setOnCancelListener(this);
    }


    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * An empty message or label leaves the layout's own text in place. mShareCircleDialog holds
     * this instance so the click handler can pass the dialog itself.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_for_ok);
        mShareCircleDialog = this;
        this.okbtn = (TextView) findViewById(R.id.okbtn);
        this.count = (TextView) findViewById(R.id.count);

        if (!Tools.isEmpty(message)) {
            count.setText("" + message);
        }

        if (!Tools.isEmpty(okName)) {
            this.okbtn.setText("" + okName);
        }

        this.okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (okClickListener != null) {
                    okClickListener.onClickListener(mShareCircleDialog);
                }
                dismiss();
            }
        });
    }


    public void setMessage(String message) {
        this.message = message;
    }

    public void setOkName(String okName) {
        this.okName = okName;
    }

    public void setOkClickListener(OnOkDialogClickListener onClickListener) {
        this.okClickListener = onClickListener;
    }

    /**
     * Anything thrown by show() is dropped, and the dialog is returned either way, even if it
     * never appeared.
     */
    public static OkDialog showDialog(Context act, String message, String okName, OnOkDialogClickListener clickListener) {
        OkDialog dialog = new OkDialog(act);
        dialog.setOkClickListener(clickListener);
        dialog.setMessage(message);
        dialog.setOkName(okName);
        try {
            dialog.show();
        } catch (Throwable e) {
        }
        return dialog;
    }

    public interface OnOkDialogClickListener {
        void onClickListener(OkDialog dialog);
    }

    @Override
    public void dismiss() {
        if (this != null) {
            super.dismiss();
        }
    }
}

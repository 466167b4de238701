/*
 * A two-button confirmation dialog on the dialog_im_group_message layout that keeps the layout's
 * own texts. Confirm runs the optional listener with this dialog and then dismisses, while the
 * other button only dismisses. showDialog attaches the listener before showing.
 */
package com.velvavan.my;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvavan.velvavan.R;

public class ImGroupMessageDialog extends Dialog implements DialogInterface.OnCancelListener{

    /**
     * Self reference set in onCreate so the confirm handler can pass the dialog to the listener.
     */
    private ImGroupMessageDialog mShareCircleDialog;
    private TextView dismiss;
    private TextView okbtn;
    private OnImGroupMessageDialogClickListener okClickListener;

    public ImGroupMessageDialog(Context context) {
        super(context, R.style.NobackDialog);
        // onCancel is empty, so the back key or an outside touch closes the dialog without a
        // callback.
        setOnCancelListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_im_group_message);
        mShareCircleDialog=this;
        dismiss=(TextView)findViewById(R.id.dismiss);
        okbtn=(TextView)findViewById(R.id.okbtn);

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null listener only skips the callback; the dialog still closes.
                if(okClickListener!=null){
                    okClickListener.onClickListener(mShareCircleDialog);
                }
                dismiss();
            }
        });
    }



    public void setOkClickListener(OnImGroupMessageDialogClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public interface OnImGroupMessageDialogClickListener{
        void onClickListener(ImGroupMessageDialog dialog);

    }

    /**
     * Any Throwable from show is swallowed, so the returned dialog may not be visible.
     */
    public static ImGroupMessageDialog showDialog(Context context, OnImGroupMessageDialogClickListener onClickListener){

        ImGroupMessageDialog dialog= new ImGroupMessageDialog(context);
        dialog.setOkClickListener(onClickListener);
        try {
            dialog.show();
        }catch (Throwable e){}
        return  dialog;
    }


    @Override
    public void dismiss() {
        if(this != null){
            super.dismiss();
        }
    }
}

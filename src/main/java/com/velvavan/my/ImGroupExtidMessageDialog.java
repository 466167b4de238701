/*
 * A two-button confirmation dialog on the dialog_im_group_message layout, with an optional message
 * and confirm label. The setters only store values, and onCreate copies them into the views, so
 * they must be set before the first show. showDialog follows that order. Confirm runs the listener
 * with this dialog and then dismisses, while the other button only dismisses.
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

public class ImGroupExtidMessageDialog extends Dialog implements DialogInterface.OnCancelListener{

    /**
     * Self reference set in onCreate so the click handlers can pass the dialog to the listener.
     */
    private ImGroupExtidMessageDialog mShareCircleDialog;
    private TextView dismiss;
    private TextView okbtn;
    private TextView count;
    private ImGroupExtidMessageDialog.OnImGroupMessageDialogClickListener okClickListener;
    private String message;
    private String okName;

    public ImGroupExtidMessageDialog(Context context) {
        super(context, R.style.NobackDialog);
        // onCancel is empty, so the back key or an outside touch just closes the dialog without
        // telling the listener.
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
        count=(TextView)findViewById(R.id.count);

        // When Tools.isEmpty reports the message empty, the layout's own text stays; the same
        // holds for the label below.
        if(!Tools.isEmpty(message)){
            count.setText(""+message);
        }

        if(!Tools.isEmpty(okName)){
            okbtn.setText(""+okName);
        }

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is optional, and the dialog closes after the callback either way.
                if(okClickListener!=null){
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

    public void setOkClickListener(ImGroupExtidMessageDialog.OnImGroupMessageDialogClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public interface OnImGroupMessageDialogClickListener{
        void onClickListener(ImGroupExtidMessageDialog dialog);

    }

    /**
     * Any Throwable from show is swallowed, so the returned dialog may not be on screen.
     */
    public static ImGroupExtidMessageDialog showDialog(Context context, String message, String okName, ImGroupExtidMessageDialog.OnImGroupMessageDialogClickListener onClickListener){

        ImGroupExtidMessageDialog dialog= new ImGroupExtidMessageDialog(context);
        dialog.setOkClickListener(onClickListener);
        dialog.setMessage(message);
        dialog.setOkName(okName);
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

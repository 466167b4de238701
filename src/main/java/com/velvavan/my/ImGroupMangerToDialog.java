/*
 * A two-button confirmation dialog on the dialog_im_group_manger_to layout, with an optional
 * message. Unlike the other group dialogs, its listener hears both buttons, onClickListener for
 * confirm and onClickCancelListener for the other, and the dialog closes after either. The message
 * is stored by setMessage and applied in onCreate, so it must be set before the first show, as
 * showDialog does.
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

public class ImGroupMangerToDialog extends Dialog implements DialogInterface.OnCancelListener{

    /**
     * Self reference set in onCreate so both click handlers can pass the dialog to the listener.
     */
    private ImGroupMangerToDialog mShareCircleDialog;
    private TextView dismiss;
    private TextView okbtn;
    private TextView count;
    private ImGroupMangerToDialog.OnImGroupMessageDialogClickListener okClickListener;
    private String message;

    public ImGroupMangerToDialog(Context context) {
        super(context, R.style.NobackDialog);
        // onCancel is empty, so closing by back key or outside touch reaches neither listener
        // method.
        setOnCancelListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_im_group_manger_to);
        mShareCircleDialog=this;
        dismiss=(TextView)findViewById(R.id.dismiss);
        okbtn=(TextView)findViewById(R.id.okbtn);
        count=(TextView)findViewById(R.id.count);

        // When Tools.isEmpty reports the message empty, the layout's own text stays.
        if(!Tools.isEmpty(message)){
            count.setText(""+message);
        }

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel callback runs before the dialog closes, and it is skipped when no
                // listener is set.
                if(okClickListener!=null){
                    okClickListener.onClickCancelListener(mShareCircleDialog);
                }
                dismiss();
            }
        });

        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(okClickListener!=null){
                    okClickListener.onClickListener(mShareCircleDialog);
                }
                dismiss();
            }
        });
    }



    public void setOkClickListener(ImGroupMangerToDialog.OnImGroupMessageDialogClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public interface OnImGroupMessageDialogClickListener{

        void onClickListener(ImGroupMangerToDialog dialog);
        void onClickCancelListener(ImGroupMangerToDialog dialog);

    }

    /**
     * The listener is attached and the message stored before show, so onCreate sees both; a
     * Throwable from show is swallowed and the dialog is still returned.
     */
    public static ImGroupMangerToDialog showDialog(Context context, String message, ImGroupMangerToDialog.OnImGroupMessageDialogClickListener onClickListener){

        ImGroupMangerToDialog dialog= new ImGroupMangerToDialog(context);
        dialog.setOkClickListener(onClickListener);
        dialog.setMessage(message);
        try {
            dialog.show();
        }catch (Throwable e){}
        return  dialog;
    }


    /**
     * Only takes effect if called before the dialog is first shown.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void dismiss() {
        if(this != null){
            super.dismiss();
        }
    }
}

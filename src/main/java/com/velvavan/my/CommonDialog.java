/*
 * Shows the common_dialog layout inside a MyDialog, with a message text, an OK view and two update
 * text views. Only the two-argument constructor inflates the layout and finds the views. The
 * Activity constructor leaves every view field null, so show(String, listener) needs a dialog
 * built with the other constructor.
 */
package com.velvavan.my;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velvavan.velvavan.R;

/**
 * Comments: 默认对话框
 */
public class CommonDialog extends MyDialog {
    public View contentView;
    public View ok;
    public TextView content;
    public TextView update_version;
    public TextView update_size;
    private Context activity;
    /**
     * Only blocks closing on an outside touch; no layout is set here.
     */
    public CommonDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setCanceledOnTouchOutside(false);
    }

    /**
     * @Description: 初始化
     * @param: @param cont
     * @param: @param cancelable
     */
    public CommonDialog(Context cont, boolean cancelable) {
        // The cancelable flag only controls outside touches, not the back key.
        super(cont, R.style.loading_dialog);
        this.activity = cont;
        setCanceledOnTouchOutside(cancelable);
        contentView = LayoutInflater.from(cont).
                inflate(R.layout.common_dialog,  null);
        setView(contentView);
        content = (TextView) contentView.findViewById(R.id.common_dialog_content);
        ok = contentView.findViewById(R.id.common_dialog_ok);

        update_version= (TextView) contentView.findViewById(R.id.update_version);
        update_size= (TextView) contentView.findViewById(R.id.update_size);
    }

    /**
     * @Description: 显示
     * @param: @param content
     * @param: @param okl
     * @return: void
     */
    public void show(String content, View.OnClickListener okl) {
        // The dialog is shown first, then its text and OK listener are filled in.
        super.show();
        this.content.setText(content);
        ok.setOnClickListener(okl);
    }

}

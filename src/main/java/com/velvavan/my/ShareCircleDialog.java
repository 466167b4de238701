/*
 * Shows a share dialog with a message, an image and a text field, and reports which of its two
 * buttons was pressed to a caller-supplied listener before dismissing itself. Callers set the
 * message, image URL, feed item and listener first, usually through showDialog, because onCreate
 * reads them only when the dialog is first shown. The listener can then read the typed text
 * through getEditTv and the feed item through getFeed.
 */
package com.velvavan.my;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

public class ShareCircleDialog extends Dialog implements DialogInterface.OnCancelListener {

    private TextView message, dismiss, okbtn;
    private ImageView shareImage;
    /**
     * Holds this dialog, because inside the anonymous click listeners `this` refers to the
     * listener rather than the dialog.
     */
    private ShareCircleDialog mShareCircleDialog;
    private OnShareCircleDialogClickListener okClickListener;
    /**
     * Read only in onCreate, so changing them after the first show leaves the views unchanged.
     */
    private String msg, imageUrl;
    private EditText editTv;
    /**
     * Not displayed; it is carried so the listener can fetch it through getFeed.
     */
    private CircleOfFriendsposts.ResponseBean.FeedsBean feed;

    public ShareCircleDialog(Context context) {
        super(context, R.style.NobackDialog);
        // onCancel is empty, so cancelling the dialog does not reach okClickListener, unlike the
        // dismiss button.
        setOnCancelListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.dialog_share_circle);

        mShareCircleDialog = this;

        message = (TextView) findViewById(R.id.message);
        dismiss = (TextView) findViewById(R.id.dismiss);
        okbtn = (TextView) findViewById(R.id.okbtn);
        editTv = (EditText) findViewById(R.id.editTv);
        shareImage = (ImageView) findViewById(R.id.shareImage);
        // The listener runs before dismiss(), so it can still read the edit text.
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != okClickListener) {
                    okClickListener.onClickDismissListener(mShareCircleDialog);
                }
                dismiss();
            }
        });

        // When Tools.isEmpty reports msg empty, the layout's own text stays.
        if (!Tools.isEmpty(msg)) {
            message.setText("" + msg);
        }

        // A remote image is loaded by Glide; without a URL the bundled share icon is shown
        // instead.
        if (!Tools.isEmpty(imageUrl)) {
            Glide.with(getContext()).load(imageUrl).into(shareImage);
        } else {
            shareImage.setImageResource(R.drawable.icon_velvavan_share);
        }
        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != okClickListener) {
                    okClickListener.onClickListener(mShareCircleDialog);
                }
                dismiss();
            }
        });

    }

    /**
     * Returns null until onCreate has run, which happens on the first show.
     */
    public EditText getEditTv() {
        return editTv;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public CircleOfFriendsposts.ResponseBean.FeedsBean getFeed() {
        return feed;
    }

    public void setFeed(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        this.feed = feed;
    }

    public void setOkClickListener(OnShareCircleDialogClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    /**
     * Sets every field before show() so onCreate can see them, and returns the dialog even when
     * show() throws.
     */
    public static ShareCircleDialog showDialog(Context context, String msg, String iamgeUrl, CircleOfFriendsposts.ResponseBean.FeedsBean feed, OnShareCircleDialogClickListener onClickListener) {
        ShareCircleDialog dialog = new ShareCircleDialog(context);
        dialog.setImageUrl(iamgeUrl);
        dialog.setMsg(msg);
        dialog.setFeed(feed);

        dialog.setOkClickListener(onClickListener);
        try {
            dialog.show();
        } catch (Throwable e) {
        }
        return dialog;
    }

    @Override
    public void dismiss() {
        if (this != null)
            super.dismiss();
    }

    /**
     * onClickListener is called for the ok button and onClickDismissListener for the dismiss
     * button, each before the dialog closes.
     */
    public interface OnShareCircleDialogClickListener {
        void onClickListener(ShareCircleDialog shareCircleDialog);

        void onClickDismissListener(ShareCircleDialog shareCircleDialog);
    }


}

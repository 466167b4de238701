/*
 * Shows a full-screen bottom share sheet with five share targets for a feed item, and sizes the
 * targets to equal widths before wiring them. The constructor inflates and shows the window and
 * computes a cell width from the display width. It applies one shared LayoutParams to all five
 * target views, then attaches a separate click handler to each. Each handler calls its listener
 * method with the feed and then dismisses. Cancel and backdrop taps dismiss without a callback.
 */
package com.velvavan.popuwind;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.velvavan.R;
import com.velvavan.utils.UIUtil;

public class CircleSharePopuWindows extends PopupWindow {
    public CircleSharePopuWindows(final Context mContext, View parent,final CircleOfFriendsposts.ResponseBean.FeedsBean feed,
                                  final OnShareWhillToListener onShareWhillToListener) {
        View view = View.inflate(mContext, R.layout.popupwindow_circle_share, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        RelativeLayout ll_popup = (RelativeLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Older platform versions need a non-null background before outside touches and back press
        // can dismiss the window. An empty BitmapDrawable draws nothing.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();
        int width= UIUtil.getDisplayWidthPixels(mContext);
        // The width is the display width minus a 10-dip margin on each side, divided by four. For
        // a 1080-pixel display where dip2px returns 30, that gives (1080 - 60) / 4.0 = 255.0.
        // Dividing by 4.0 keeps any fraction until the int cast below.
        double dip2px = (width - UIUtil.dip2px(mContext, 10.0f) * 2)/4.0;
        final LinearLayout velvavan= (LinearLayout) view.findViewById(R.id.velvavan);
        final LinearLayout wechatFr= (LinearLayout) view.findViewById(R.id.wechatFr);
        final LinearLayout wechatCir= (LinearLayout) view.findViewById(R.id.wechatCir);
        final LinearLayout QQFr= (LinearLayout) view.findViewById(R.id.QQFr);
        final LinearLayout qqCir= (LinearLayout) view.findViewById(R.id.qqCir);

        // A single LayoutParams instance taken from velvavan is assigned to all five targets, so
        // changing its width later resizes all of them.
        ViewGroup.LayoutParams layoutParams = velvavan.getLayoutParams();
        // The cast truncates, so 255.75 would become 255, and the cells can fall a few pixels
        // short of the available width.
        layoutParams.width= (int) dip2px;
        velvavan.setLayoutParams(layoutParams);
        wechatFr.setLayoutParams(layoutParams);
        wechatCir.setLayoutParams(layoutParams);
        QQFr.setLayoutParams(layoutParams);
        qqCir.setLayoutParams(layoutParams);
        // Each target gets its own handler instead of an id switch. The listener is called before
        // dismiss, so the callback runs while the sheet is still showing. A null listener throws
        // only on a tap.
        velvavan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareWhillToListener.onVelvaVan(feed);
                dismiss();
            }
        });
        wechatFr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareWhillToListener.onWechat(feed);
                dismiss();
            }
        });
        wechatCir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareWhillToListener.onWechatCircle(feed);
                dismiss();
            }
        });
        QQFr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareWhillToListener.onQQFriend(feed);
                dismiss();
            }
        });
        qqCir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareWhillToListener.onQQCircle(feed);
                dismiss();
            }
        });
        // Closes the sheet without notifying the listener.
        Button item_popupwindows_cancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        item_popupwindows_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Only taps that miss the clickable targets reach this handler, because those targets
        // consume their own clicks. So registering it after the targets changes nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * Each method receives the same feed that was passed to the constructor, matching the tapped
     * target.
     */
    public interface OnShareWhillToListener {
        public void onVelvaVan(CircleOfFriendsposts.ResponseBean.FeedsBean mFeedsEntity);
        public void onWechat(CircleOfFriendsposts.ResponseBean.FeedsBean mFeedsEntity);
        public void onWechatCircle(CircleOfFriendsposts.ResponseBean.FeedsBean mFeedsEntity);
        public void onQQFriend(CircleOfFriendsposts.ResponseBean.FeedsBean mFeedsEntity);
        public void onQQCircle(CircleOfFriendsposts.ResponseBean.FeedsBean mFeedsEntity);
    }

}

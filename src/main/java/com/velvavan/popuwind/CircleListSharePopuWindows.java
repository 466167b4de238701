/*
 * Shows the same full-screen share and moderation layout for a feed item, with a boolean ownership
 * flag and no qianfandulin action. The constructor inflates and shows the window, hides one of the
 * two action panels, and wires one click handler that switches on id to the seven action views.
 * Each handled tap calls one listener method with the feed and then dismisses. Cancel and backdrop
 * taps dismiss without any callback.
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

/**
 * 转发动弹列表
 */
public class CircleListSharePopuWindows extends PopupWindow {
    public CircleListSharePopuWindows(final Context mContext, View parent, boolean isMe,
                                      final CircleOfFriendsposts.ResponseBean.FeedsBean feed,
                                      final OnShareCircleDetaileToListener onShareCircleDetaileToListener) {
        View view = View.inflate(mContext, R.layout.popu_circle_detail_share, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        RelativeLayout ll_popup = (RelativeLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Older platform versions need a non-null background before outside touches and back press
        // can dismiss the window.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();
        // Catches taps on the full-screen backdrop outside the action views. Clickable children
        // consume their own taps.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        LinearLayout wechatFr = (LinearLayout) view.findViewById(R.id.wechatFr);//微信好友
        LinearLayout wechatCir = (LinearLayout) view.findViewById(R.id.wechatCir);//微信朋友圈
        LinearLayout QQFr = (LinearLayout) view.findViewById(R.id.QQFr);//QQ好友
        LinearLayout qqCir = (LinearLayout) view.findViewById(R.id.qqCir);//QQ空间
        LinearLayout sinaCir = (LinearLayout) view.findViewById(R.id.sinaCir);//新浪微博
        LinearLayout isOther = (LinearLayout) view.findViewById(R.id.isOther);
        LinearLayout isMeView = (LinearLayout) view.findViewById(R.id.isMe);
        LinearLayout delete = (LinearLayout) view.findViewById(R.id.delete);//删除
        LinearLayout jubao = (LinearLayout) view.findViewById(R.id.jubao);//举报
        // Exactly one panel always stays visible: true keeps the isMe panel and false keeps
        // isOther. Unlike the detail sheet, there is no way to hide both.
        if (isMe) {
            isOther.setVisibility(View.GONE);
        } else {
            isMeView.setVisibility(View.GONE);
        }
        // One listener instance serves all seven actions by switching on the tapped view's id. The
        // callback runs before dismiss. A null listener throws only when an action is tapped.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.wechatFr://微信好友
                        onShareCircleDetaileToListener.onWechat(feed);
                        dismiss();
                        break;
                    case R.id.wechatCir://微信朋友圈
                        onShareCircleDetaileToListener.onWechatCircle(feed);
                        dismiss();
                        break;
                    case R.id.QQFr://QQ好友
                        onShareCircleDetaileToListener.onQQFriend(feed);
                        dismiss();
                        break;
                    case R.id.sinaCir://新浪微博
                        onShareCircleDetaileToListener.onSinaCircle(feed);
                        dismiss();
                        break;
                    case R.id.qqCir://QQ空间
                        onShareCircleDetaileToListener.onQQCircle(feed);
                        dismiss();
                        break;
                    case R.id.jubao://举报
                        onShareCircleDetaileToListener.onReport(feed);
                        dismiss();
                        break;
                    case R.id.delete://删除
                        onShareCircleDetaileToListener.onDelete(feed);
                        dismiss();
                        break;
                    // The views wired below never reach this branch, because each one has its own
                    // case.
                    default:
                        break;
                }
            }
        };
        wechatFr.setOnClickListener(onClickListener);
        wechatCir.setOnClickListener(onClickListener);
        sinaCir.setOnClickListener(onClickListener);
        QQFr.setOnClickListener(onClickListener);
        qqCir.setOnClickListener(onClickListener);
        jubao.setOnClickListener(onClickListener);
        delete.setOnClickListener(onClickListener);
    }

    /**
     * This interface is separate from the detail sheet's interface of the same name and has no
     * onQianfandulin, so implementing one does not implement the other.
     */
    public interface OnShareCircleDetaileToListener {
        public void onWechat(CircleOfFriendsposts.ResponseBean.FeedsBean mFeedsEntity);
        public void onWechatCircle(CircleOfFriendsposts.ResponseBean.FeedsBean mFeedsEntity);
        public void onQQFriend(CircleOfFriendsposts.ResponseBean.FeedsBean mFeedsEntity);
        public void onSinaCircle(CircleOfFriendsposts.ResponseBean.FeedsBean mFeedsEntity);
        public void onQQCircle(CircleOfFriendsposts.ResponseBean.FeedsBean mFeedsEntity);
        public void onReport(CircleOfFriendsposts.ResponseBean.FeedsBean mFeedsEntity);
        public void onDelete(CircleOfFriendsposts.ResponseBean.FeedsBean mFeedsEntity);
    }
}

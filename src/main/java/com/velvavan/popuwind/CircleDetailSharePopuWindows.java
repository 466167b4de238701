/*
 * Shows a full-screen bottom sheet of share and moderation actions for one feed item, and passes
 * each tapped action to a listener supplied by the caller. Both constructors go through init. init
 * inflates the layout, sets up and shows the window, and uses isMe and isVisibility to decide
 * which action panels stay visible. It then attaches one shared click handler to all eight action
 * views. Each handled tap calls one listener method with the feed and then dismisses the window.
 * The cancel view and the backdrop dismiss without any callback.
 */
package com.velvavan.popuwind;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.velvavan.R;

public class CircleDetailSharePopuWindows extends PopupWindow {
    /**
     * The window shows itself from inside the constructor, so creating an instance opens the
     * sheet. Passing isVisibility false hides qianfandulin and both the isOther and isMe panels.
     */
    public CircleDetailSharePopuWindows(final Context mContext, View parent, int isMe,
                                        final CircleOfFriendsposts.ResponseBean.FeedsBean feed,
                                        final OnShareCircleDetaileToListener onShareCircleDetaileToListener, boolean isVisibility) {
        init(mContext,parent,isMe,feed,onShareCircleDetaileToListener,isVisibility);
    }

    /**
     * Uses isVisibility true, so isMe alone decides which panel is shown.
     */
    public CircleDetailSharePopuWindows(final Context mContext, View parent, int isMe,
                                        final CircleOfFriendsposts.ResponseBean.FeedsBean feed,
                                        final OnShareCircleDetaileToListener onShareCircleDetaileToListener) {
        init(mContext,parent,isMe,feed,onShareCircleDetaileToListener,true);
    }

    /**
     * The content view is set before showAtLocation, and every view is looked up on that same
     * inflated view. The listener and feed are captured by the click handlers, so a null listener
     * only fails later, with a NullPointerException on the first action tap.
     */
    private void init(final Context mContext, View parent, int isMe,
                        final CircleOfFriendsposts.ResponseBean.FeedsBean feed,
                        final OnShareCircleDetaileToListener onShareCircleDetaileToListener, boolean isVisibility){
        View view = View.inflate(mContext, R.layout.popu_circle_detail_share, null);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_ins));
        RelativeLayout ll_popup = (RelativeLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_2));
        LinearLayout qianfandulin = (LinearLayout) view.findViewById(R.id.qianfandulin);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Older platform versions need a non-null background before a focusable, outside-touchable
        // window dismisses on outside touches and back press. An empty BitmapDrawable supplies one
        // and draws nothing.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // Width and height are MATCH_PARENT, so BOTTOM gravity with zero offsets simply fills the
        // window. parent only provides the window token.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();
        // The root view fills the screen, so taps on the area around the actions reach this
        // handler and dismiss the sheet. Clickable children consume their own taps first.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView item_popupwindows_cancel = (TextView) view.findViewById(R.id.item_popupwindows_cancel);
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
        // isMe selects the panel. 0 hides isOther, 1 hides isMe, and any other value, such as 2 or
        // -1, hides both. When isVisibility is false, isMe is ignored.
        if (isVisibility) {
            if (isMe == 0) {
                isOther.setVisibility(View.GONE);
            } else if (isMe == 1) {
                isMeView.setVisibility(View.GONE);
            } else {
                isOther.setVisibility(View.GONE);
                isMeView.setVisibility(View.GONE);
            }
        } else {
            qianfandulin.setVisibility(View.GONE);
            isOther.setVisibility(View.GONE);
            isMeView.setVisibility(View.GONE);
        }
        // One handler serves every action view by switching on the tapped view's id. Each case
        // calls the listener before dismiss, so the callback runs while the popup is still
        // showing.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.qianfandulin:
                        onShareCircleDetaileToListener.onQianfandulin(feed);
                        dismiss();
                        break;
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

                    // No view wired below reaches this branch, because each one has its own case.
                    // An unmatched id would neither notify nor dismiss.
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
        // qianfandulin is wired even when it was set to GONE above. A GONE view gets no taps, so
        // onQianfandulin only fires when isVisibility is true.
        qianfandulin.setOnClickListener(onClickListener);
    }

    /**
     * Each method receives the same feed object that was given to the constructor.
     */
    public interface OnShareCircleDetaileToListener {
        public void onQianfandulin(CircleOfFriendsposts.ResponseBean.FeedsBean mFeedsEntity);
        public void onWechat(CircleOfFriendsposts.ResponseBean.FeedsBean mFeedsEntity);
        public void onWechatCircle(CircleOfFriendsposts.ResponseBean.FeedsBean mFeedsEntity);
        public void onQQFriend(CircleOfFriendsposts.ResponseBean.FeedsBean mFeedsEntity);
        public void onSinaCircle(CircleOfFriendsposts.ResponseBean.FeedsBean mFeedsEntity);
        public void onQQCircle(CircleOfFriendsposts.ResponseBean.FeedsBean mFeedsEntity);
        public void onReport(CircleOfFriendsposts.ResponseBean.FeedsBean mFeedsEntity);
        public void onDelete(CircleOfFriendsposts.ResponseBean.FeedsBean mFeedsEntity);
    }

}

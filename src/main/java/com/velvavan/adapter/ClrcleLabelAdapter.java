/*
 * Shows circle feed posts, each bound to a CircleItemViewHoldler that receives this adapter as its
 * OnCircleItemClickListener. Row actions therefore come back here. Most are gated by
 * Login.checkLogin and then either start an activity directly or are relayed to the host through
 * OnCallBack. Image viewing is posted on RxBus, throttled to one post per two seconds.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.velvavan.activity.Login;
import com.velvavan.activity.PersonageCircleOfFriendsActivty;
import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.entity.ImagesBean;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.statics.StaticSetting;
import com.velvavan.utils.FriendUtil;
import com.velvavan.viewholder.OnCircleItemClickListener;
import com.velvavan.viewholder.circle.CircleItemViewHoldler;

import java.util.ArrayList;
import java.util.List;

public class ClrcleLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnCircleItemClickListener {
    /**
     * Owned by the adapter: setFeeds copies entries in, so later changes to the caller's list do
     * not reach this one.
     */
    private List<Object> feeds = new ArrayList<>();
    private Context context;

    public ClrcleLabelAdapter(Context context) {
        this.context = context;
    }

    public void setFeeds(List<Object> feeds) {
        // Cleared before adding so that the new feed replaces the old one rather than appending to
        // it. The whole list is then rebound.
        this.feeds.clear();
        this.feeds.addAll(feeds);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one row type exists, so viewType is ignored.
        CircleItemViewHoldler viewHolder = new CircleItemViewHoldler(parent);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CircleItemViewHoldler viewHolder = (CircleItemViewHoldler) holder;
        // Every entry must be a FeedsBean for this cast. The adapter itself is passed as the click
        // listener.
        viewHolder.setData((CircleOfFriendsposts.ResponseBean.FeedsBean) feeds.get(position), position, this);
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }

    @Override
    public void onAddClick(int id) {
        if (Login.checkLogin(context)) {
        if (Login.checkLogin(context)) {
                // The numeric id is converted to a string before being handed to FriendUtil.
                FriendUtil.intentToAddUser(context, id + "");
            }
        }
    }

    @Override
    public void onClickHeadImage(int id) {
        if (Login.checkLogin(context)) {
            Intent intent = new Intent(context, PersonageCircleOfFriendsActivty.class);
            // The activity receives the user id as a string extra under "id".
            intent.putExtra("id", id + "");
            context.startActivity(intent);
        }

    }

    @Override
    public void onVoted(int id, boolean isVode, int position) {

    }

    @Override
    public void onComment(int posoition, int id, CircleOfFriendsposts.ResponseBean.FeedsBean.comments comments) {
        if (Login.checkLogin(context)) {
            // The callback is optional; with none set, a logged-in comment tap has no effect.
            if (onCallBack != null) {
                onCallBack.comment(posoition,comments);
            }
        }

    }

    @Override
    public void onShare(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        if (Login.checkLogin(context)) {
            if (onCallBack != null) {
                onCallBack.onShare(feed);
            }
        }
    }

    /**
     * Time of the last accepted image-view request in milliseconds. Starting at 0 lets the first
     * request through.
     */
    long lastClick = 0;

    @Override
    public void onShowImages(List<ImagesBean> urls, int po) {
        // With lastClick at 10000, a request at 11500 (1500 ms later) is dropped, while one at
        // 12000 is posted and sets lastClick to 12000.
        if (System.currentTimeMillis() - lastClick >= 2000) {
            lastClick = System.currentTimeMillis();
            // Published with the event key, the image list and the tapped index; this request is
            // not gated by login.
            RxBus.getInstance().post(StaticSetting.CRICLE_SHOW_LELABE, urls, po);
        }
    }

    @Override
    public void onShowPopuShare(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        if (Login.checkLogin(context)) {
            if (onCallBack != null) {
                onCallBack.onShowPopuShare(feed);
            }
        }
    }

    /////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////回调////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////
    private OnCallBack onCallBack;

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }


    /**
     * Implemented by the host to handle the comment, share and share-popup actions that this
     * adapter relays after its login check.
     */
    public interface OnCallBack {
        void comment(int position, CircleOfFriendsposts.ResponseBean.FeedsBean.comments comments);

        void onShare(CircleOfFriendsposts.ResponseBean.FeedsBean objectsBean);

        void onShowPopuShare(CircleOfFriendsposts.ResponseBean.FeedsBean objectsBean);

        void onToSelectSchool();
    }
}

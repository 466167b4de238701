/*
 * Lists one person's circle-of-friends feed posts and hands each row's layout and binding to the
 * feed view holder. The adapter passes itself to the holder as its click listener, so taps inside
 * a row call back here. Four of those callbacks (comment, share, image view and share popup) are
 * relayed to the listener given to setOnCircleItemClickListener, and the other three are ignored.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.entity.ImagesBean;
import com.velvavan.viewholder.OnCircleItemClickListener;
import com.velvavan.viewholder.circle.PersonageCircleOfFriendsViewHoudler;

import java.util.List;

public class PersonageCircleOfFriendsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnCircleItemClickListener {

    private List<CircleOfFriendsposts.ResponseBean.FeedsBean> feeds;
    private Context context;

    /**
     * Stores the caller's list itself, not a copy, so edits the caller makes appear once the
     * adapter is notified.
     */
    public PersonageCircleOfFriendsAdapter2(Context context, List<CircleOfFriendsposts.ResponseBean.FeedsBean>feeds) {
        this.context=context;
        this.feeds=feeds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PersonageCircleOfFriendsViewHoudler(parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    ((PersonageCircleOfFriendsViewHoudler)holder).setData(feeds.get(position),position,position,this,context);
    }

    @Override
    public int getItemCount() {
        return feeds.size() ;
    }

    /**
     * Head taps, add clicks and votes end here and have no effect.
     */
    @Override
    public void onClickHeadImage(int id) {

    }

    @Override
    public void onAddClick(int position) {

    }

    @Override
    public void onVoted(int position, boolean isVode, int posin) {

    }

    @Override
    public void onComment(int posoition, int feedId, CircleOfFriendsposts.ResponseBean.FeedsBean.comments userId) {
         // Throws NullPointerException if setOnCircleItemClickListener has not been called before
         // the first comment tap. The same holds for the three relays below.
         onCircleItemClickListener.onComment(posoition,feedId,userId);
    }

    @Override
    public void onShare(CircleOfFriendsposts.ResponseBean.FeedsBean details) {
        onCircleItemClickListener.onShare(details);
    }

    @Override
    public void onShowImages(List<ImagesBean> imagesBeanList, int po) {
        onCircleItemClickListener.onShowImages(imagesBeanList,po);
    }

    @Override
    public void onShowPopuShare(CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        onCircleItemClickListener.onShowPopuShare(feedsBean);
    }

    /**
     * Outer listener that receives the relayed callbacks. It stays null until the setter runs.
     */
    private OnCircleItemClickListener onCircleItemClickListener;

    public void setOnCircleItemClickListener(OnCircleItemClickListener onCircleItemClickListener) {
        this.onCircleItemClickListener = onCircleItemClickListener;
    }
}

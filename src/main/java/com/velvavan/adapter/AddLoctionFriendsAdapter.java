/*
 * Feeds a RecyclerView with mixed rows built from UpWaitingAddBean entries, where each entry's
 * getType() picks the row kind. getItemViewType passes that type to onCreateViewHolder, which maps
 * it to a holder class. onBindViewHolder then fills the holder according to its class: friend rows
 * get the entry's WaitingAddBean, and heading rows get the text of getTopc().
 */
package com.velvavan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.velvavan.activity.AddLoctionFriendsActivity;
import com.velvavan.utils.UpMobile.WaitingAddBean;
import com.velvavan.viewholder.MobileFriendsTitleViewHolder;
import com.velvavan.viewholder.MobileFriendsViewHolder;
import com.velvavan.viewholder.NewFriendsViewHolder;

import java.util.List;

public class AddLoctionFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<AddLoctionFriendsActivity.UpWaitingAddBean> feeds;

    public AddLoctionFriendsAdapter(Context context, List<AddLoctionFriendsActivity.UpWaitingAddBean> feeds) {
        this.context = context;
        this.feeds = feeds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 to 3 map to the title, new-friend, MobileFriendsZiMuViewHolder and mobile-friend
        // holders in that order. Any other value, -1 included, falls back to a title holder.
        return viewType == 0 ? new MobileFriendsTitleViewHolder(parent) : viewType == 1 ? new NewFriendsViewHolder(parent) : viewType == 2 ? new MobileFriendsZiMuViewHolder(context, parent) : viewType == 3 ? new MobileFriendsViewHolder(parent) : new MobileFriendsTitleViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding checks the holder's class rather than the view type, so it follows whatever
        // onCreateViewHolder built for that position.
        if (holder instanceof NewFriendsViewHolder) {
            WaitingAddBean waitingAddBeen = feeds.get(position).getWaitingAddBean();
            ((NewFriendsViewHolder) holder).setData(waitingAddBeen);
        } else if (holder instanceof MobileFriendsViewHolder) {
            WaitingAddBean waitingAddBeen = feeds.get(position).getWaitingAddBean();
            ((MobileFriendsViewHolder) holder).setData(waitingAddBeen);
        } else if (holder instanceof MobileFriendsTitleViewHolder) {
            ((MobileFriendsTitleViewHolder) holder).setData(feeds.get(position).getTopc().toString());
        } else if (holder instanceof MobileFriendsZiMuViewHolder) {
            ((MobileFriendsZiMuViewHolder) holder).setData(feeds.get(position).getTopc().toString());
        }
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Because the list is typed to UpWaitingAddBean, instanceof is false only for a null
        // entry, which yields -1.
        return feeds.get(position) instanceof AddLoctionFriendsActivity.UpWaitingAddBean ? feeds.get(position).getType() : -1;
    }

}

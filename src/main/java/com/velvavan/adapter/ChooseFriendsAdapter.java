/*
 * Lists entries for choosing friends, mixing a quick-select row (any item that is not an
 * IM_UserInfoEntity) with friend rows (IM_UserInfoEntity items). Both holder types get the full
 * data list and the shared selected-friends list. The quick row reports its state back into
 * isQuick, and clicks go to an OnItemClickListener when one is set. One Glide RequestManager, tied
 * to the constructor's context, is reused for every friend row.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velvavan.entity.im.IM_UserInfoEntity;
import com.velvavan.utils.Tools;
import com.velvavan.viewholder.ChooseFriendsQuickViewHolder;
import com.velvavan.viewholder.ChooseFriendsViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChooseFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The initial list is replaced by the constructor argument.
     */
    private List<Object> datas = new ArrayList<>();
    private OnItemClickListener onClickListener;
    /**
     * Toggle state of the quick row; the holder callback sets it on bind, and each allowed click
     * flips it.
     */
    private boolean isQuick = false;
    private RequestManager requestManager;

    /**
     * Keeps the given list references as they are, so later edits by the caller show up after a
     * refresh.
     */
    public ChooseFriendsAdapter(Context mContext, List<Object> datas, List<IM_UserInfoEntity> selectFrindes) {
        this.datas = datas;
        this.selectFrindes = selectFrindes;
        requestManager = Glide.with(mContext);
    }

    /**
     * Swaps in the new list reference and rebinds every row.
     */
    public void updateListView(List<Object> list) {
        datas = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 0 builds the quick holder and any other type builds a friend holder, matching
        // getItemViewType.
        return viewType == 0 ? new ChooseFriendsQuickViewHolder(viewGroup) : new ChooseFriendsViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ChooseFriendsQuickViewHolder) {
            ChooseFriendsQuickViewHolder quickViewHolder = (ChooseFriendsQuickViewHolder) holder;
            quickViewHolder.setData(datas, selectFrindes, new ChooseFriendsQuickViewHolder.OnCallBack() {
                @Override
                public void onQuick(boolean isQuic) {
                    // The holder reports its own state, so the next click toggles from that value.
                    isQuick = isQuic;
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The quick toggle requires a non-empty stored "school_name"; otherwise a tip
                    // is shown, isQuick stays the same and the listener isn't called.
                    if (Tools.getSharedPreferencesValues(v.getContext(), "school_name") == null || Tools.getSharedPreferencesValues(v.getContext(), "school_name").equals("")) {
                        Tools.showTip(v.getContext(), "您还没绑定学校!");
                    } else if (onClickListener != null) {
                        isQuick = !isQuick;
                        onClickListener.onClickQuick(isQuick);
                    }
                }
            });
        } else {
            ChooseFriendsViewHolder friendsViewHolder = (ChooseFriendsViewHolder) holder;
            // setData returns the holder itself, so its friend view can be reached in the same
            // chain.
            friendsViewHolder.setData(datas, selectFrindes, (IM_UserInfoEntity) datas.get(position), requestManager, position).getFriendView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null)
                        onClickListener.onClickFriends((IM_UserInfoEntity) datas.get(position));
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, [header, userA, userB] gives the view types 0, 1, 1.
        return datas.get(position) instanceof IM_UserInfoEntity ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnItemClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnItemClickListener {
        void onClickFriends(IM_UserInfoEntity child);

        void onClickQuick(boolean isQuic);
    }

    /**
     * Selected friends; this list is passed to both holder types on every bind.
     */
    private List<IM_UserInfoEntity> selectFrindes;
}

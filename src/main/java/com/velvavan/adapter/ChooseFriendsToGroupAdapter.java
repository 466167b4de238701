/*
 * Shows a friend-picking list in which each IM_UserInfoEntity entry becomes a friend row and any
 * other entry becomes a "quick" row. Both kinds of holder receive the whole data list and the
 * shared selection list. Clicks go to one OnItemClickListener. The quick row's on/off state lives
 * in isQuick, which the holder callback can overwrite and a click flips before reporting it.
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

public class ChooseFriendsToGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Entries of mixed types; getItemViewType decides each row's kind by the runtime type at that
     * position. The constructor and updateListView store the caller's list reference rather than a
     * copy.
     */
    private List<Object> datas = new ArrayList<>();
    private OnItemClickListener onClickListener;
    /**
     * Shared by every quick-row bind. The holder callback sets it and each accepted click inverts
     * it, so the value reported is always relative to the last known state.
     */
    private boolean isQuick = false;
    private int staticUserId;
    private RequestManager requestManager;
    /**
     * Selected friends, handed to every holder on each bind so rows can reflect selection. This
     * adapter never modifies the list itself.
     */
    private List<IM_UserInfoEntity> selectFrindes;

    public ChooseFriendsToGroupAdapter(Context mContext, List<Object> datas, List<IM_UserInfoEntity> selectFrindes, int staticUserId) {
        this.datas = datas;
        this.selectFrindes = selectFrindes;
        this.staticUserId = staticUserId;
        // Created once from the constructor's context and passed to every friend row bind.
        this.requestManager = Glide.with(mContext);
    }

    public void updateListView(List<Object> list) {
        this.datas = list;
        // Without item-level diffs, every visible row is rebound against the new list.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 comes from getItemViewType for any entry that is not an IM_UserInfoEntity.
        return viewType == 0 ? new ChooseFriendsQuickViewHolder(parent) : new ChooseFriendsViewHolder(parent);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ChooseFriendsQuickViewHolder) {
            ((ChooseFriendsQuickViewHolder) holder).setData(datas, selectFrindes, new ChooseFriendsQuickViewHolder.OnCallBack() {
                @Override
                public void onQuick(boolean isQuic) {
                    // Keeps the adapter flag in step with the holder, so the next click toggles
                    // from the holder's reported state.
                    isQuick = isQuic;
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null or empty "school_name" preference shows a tip and returns early,
                    // leaving isQuick unchanged and the listener uncalled.
                    if(Tools.getSharedPreferencesValues(v.getContext(), "school_name") == null ||
                            Tools.getSharedPreferencesValues(v.getContext(), "school_name").equals("")){
                        Tools.showTip(v.getContext(), "您还没绑定学校!");
                        return;
                    }
                    if (onClickListener != null) {
                        // Flipped before reporting: if isQuick was false, the listener receives
                        // true.
                        isQuick = !isQuick;
                        onClickListener.onClickQuick(isQuick);
                    }
                }
            });
        } else {
            ((ChooseFriendsViewHolder) holder).setData(datas, selectFrindes, (IM_UserInfoEntity) datas.get(position), requestManager, position).getFriendView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (datas.get(position) instanceof IM_UserInfoEntity && staticUserId == (((IM_UserInfoEntity) datas.get(position)).getId())) {//为自己
                        return;
                    }
                    if (onClickListener != null) {
                        // The cast holds because this branch is only reached for view type 1,
                        // which getItemViewType gives only to IM_UserInfoEntity entries.
                        onClickListener.onClickFriends((IM_UserInfoEntity) datas.get(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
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
        void onClickQuick(boolean isQuickGroup);

        void onClickFriends(IM_UserInfoEntity friendss);
    }


}

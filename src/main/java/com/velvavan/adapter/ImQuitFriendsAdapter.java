/*
 * Feeds a RecyclerView in which IM_UserInfoEntity entries become friend rows and every other entry
 * becomes a quick-select row, chosen by getItemViewType. Both kinds of row get the whole data list
 * and the shared selected-friends list to draw their state. The quick row's on/off state lives in
 * isQuick. The holder's callback sets it and a tap flips it, and the new value goes to the
 * OnItemClickListener only when a school name is stored in shared preferences. A tap on a friend
 * row hands the tapped entity to the same listener.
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

public class ImQuitFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Object> datas = new ArrayList<>();
    /**
     * Passed to every holder as it is bound; the adapter itself never adds to it or removes from
     * it.
     */
    private List<IM_UserInfoEntity> selectFrindes;
    private OnItemClickListener onClickListener;
    private boolean isQuick=false;
    private RequestManager requestManager;
    /**
     * The request manager is tied to the context given here and shared by every friend row.
     */
    public ImQuitFriendsAdapter(Context mContext,List<Object> datas,List<IM_UserInfoEntity> selectFrindes){
        this.datas=datas;
        this.selectFrindes=selectFrindes;
        this.requestManager= Glide.with(mContext);
    }
    /**
     * Replaces the list reference rather than copying it, then rebinds every row.
     */
    public void updateListView(List<Object> list) {
        this.datas = list;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 stands for any entry that is not a friend, as set by getItemViewType.
        return viewType == 0
                ? new ChooseFriendsQuickViewHolder(parent)
                : new ChooseFriendsViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,final int position) {
        if (holder instanceof ChooseFriendsQuickViewHolder) {
            ((ChooseFriendsQuickViewHolder) holder).
                    setData(datas, selectFrindes, new ChooseFriendsQuickViewHolder.OnCallBack() {
                        @Override
                        public void onQuick(boolean isQuic) {
                            isQuick=isQuic;
                        }
                    });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A missing or empty stored school name blocks the toggle and shows a tip, and
                    // isQuick stays as it was.
                    if(Tools.getSharedPreferencesValues(v.getContext(),"school_name")==null||Tools.getSharedPreferencesValues(v.getContext(),"school_name").equals("")){
                        Tools.showTip(v.getContext(),"您还没绑定学校!");
                    }else {
                        if(onClickListener!=null){
                            // The flag is flipped only when a listener exists, so with no listener
                            // a tap leaves the state unchanged.
                            isQuick=!isQuick;
                            onClickListener.onClickQuick(isQuick);
                        }
                    }
                }
            });
        } else {
            ((ChooseFriendsViewHolder) holder).
                    setData(datas, selectFrindes,(IM_UserInfoEntity) datas.get(position),requestManager,position).getFriendView().
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(onClickListener!=null){
                                // Reads the entity at the position captured at bind time and casts
                                // it to IM_UserInfoEntity, which matches view type 1.
                                onClickListener.onClickFriends((IM_UserInfoEntity) datas.get(position));
                            }
                        }
                    });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A friend entity gives type 1; any other object, such as a header marker, gives type 0.
        return datas.get(position) instanceof IM_UserInfoEntity ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
    public interface OnItemClickListener{
       void onClickFriends(IM_UserInfoEntity friend);
       void onClickQuick(boolean isQuick);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
       this.onClickListener=onItemClickListener;
    }
}

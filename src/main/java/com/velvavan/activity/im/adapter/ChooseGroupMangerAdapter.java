/*
 * Turns a list of objects into RecyclerView rows and treats every element as an IM_UserInfoEntity.
 * ChooseGroupMangerViewHolder builds each row from the whole list, the selected entity and the
 * row's own entity. Row taps go to the registered OnItemClickListener.
 */
package com.velvavan.activity.im.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velvavan.entity.im.IM_UserInfoEntity;
import com.velvavan.viewholder.ChooseGroupMangerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChooseGroupMangerAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Object> datas = new ArrayList<>();
    private boolean isQuick = false;
    private IM_UserInfoEntity selectFrindes;

    /**
     * The context is ignored. The caller's list is kept by reference, so the caller's later edits
     * show up after the next notify.
     */
    public ChooseGroupMangerAdapter(Context mContext, List<Object> objectList) {
        this.datas = objectList;
    }

    public void updateListView(List<Object> lists) {
        this.datas = lists;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseGroupMangerViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ChooseGroupMangerViewHolder) holder).setData(datas, selectFrindes, (IM_UserInfoEntity) datas.get(position), position)
                .getFriendView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClickFriends((IM_UserInfoEntity) datas.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private OnItemClickListener onClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onClickFriends(IM_UserInfoEntity friendEntity);

    }

    /**
     * Only stored here, because no notify is called. Rows pick the value up when they are next
     * bound.
     */
    public void setSelectFrindes(IM_UserInfoEntity selectFrindes) {
        this.selectFrindes = selectFrindes;
    }
}

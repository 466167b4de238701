/*
 * Shows SelectFriendsLookEntity rows in a RecyclerView with two holder kinds, chosen by each
 * entry's UI type, and reports taps to one registered listener. Each holder receives both its row
 * entry and the shared lookEntity. setLookEntity swaps that shared value and rebinds every row.
 */
package com.velvavan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velvavan.entity.SelectFriendsLookEntity;
import com.velvavan.viewholder.WhoLookFriendsItemViewHolder;
import com.velvavan.viewholder.WhoLookItemViewHolder;

import java.util.ArrayList;

public class WhoLookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, not copied, so changes the caller makes to this list show up only after a
     * notify call.
     */
    private ArrayList<SelectFriendsLookEntity> datas;
    private SelectFriendsLookEntity lookEntity;

    public WhoLookAdapter(ArrayList<SelectFriendsLookEntity> datas, SelectFriendsLookEntity lookEntity) {
        this.datas = datas;
        this.lookEntity = lookEntity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // UI type 0 creates the plain item holder; any other value creates the friends holder.
        return viewType == 0 ? new WhoLookItemViewHolder(parent) : new WhoLookFriendsItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof WhoLookItemViewHolder) {
            ((WhoLookItemViewHolder) holder).setData(datas.get(position), lookEntity);
        } else {
            ((WhoLookFriendsItemViewHolder) holder).setData(datas.get(position), lookEntity);
        }
        // The listener uses the position fixed at bind time, and the tap is ignored if no listener
        // has been set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectLocationgListener != null) {
                    onSelectLocationgListener.OnClick(datas.get(position));
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).getUiType();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Every row depends on lookEntity, so changing it requires a full rebind rather than a
     * single-item update.
     */
    public void setLookEntity(SelectFriendsLookEntity lookEntity) {
        this.lookEntity = lookEntity;
        notifyDataSetChanged();
    }

    public interface OnWhoLookListener {
        void OnClick(SelectFriendsLookEntity entity);
    }

    private OnWhoLookListener onSelectLocationgListener;

    public void setOnWhoLookListener(OnWhoLookListener onLocationingListener) {
        this.onSelectLocationgListener = onLocationingListener;
    }
}

/*
 * Shows a list of voter avatars, with one LikesViewHolder per Vote_avatarEntity in the list passed
 * to the constructor. Every row sends its taps to the single OnItemClickListener, passing only the
 * tapped view and no position or entity.
 */
package com.velvavan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velvavan.entity.Vote_avatarEntity;
import com.velvavan.viewholder.LikesViewHolder;

import java.util.List;

public class LikesRecycleAdater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Vote_avatarEntity> images;
    private OnItemClickListener onItemClickListener;
    public LikesRecycleAdater(List<Vote_avatarEntity> iamges){
        this.images=iamges;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so every row is created as a LikesViewHolder.
        return new LikesViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof LikesViewHolder){
            ((LikesViewHolder) holder).setData(images.get(position));
        }
        // The listener is read when a row is tapped, so it has to be set before any tap, and all
        // rows share it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(v);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
    public interface OnItemClickListener{
       void onClick(View v);
    }
}

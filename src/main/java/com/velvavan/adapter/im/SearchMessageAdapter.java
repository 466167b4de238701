/*
 * Lists messaging-library Message objects and leaves row layout and binding to
 * SearchMessageViewHolder. Every row click calls the single registered OnClickListener without
 * saying which row was tapped.
 */
package com.velvavan.adapter.im;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velvavan.viewholder.SearchMessageViewHolder;

import io.rong.imlib.model.Message;

import java.util.List;

public class SearchMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnClickListener {
        void onClick();
    }
    private OnClickListener onClickListener;
    private List<Message> strings;

    public SearchMessageAdapter(List<Message> strings) {
        this.strings = strings;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchMessageViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SearchMessageViewHolder)holder).setData(strings.get(position));
        // setOnClickListener must be called before any row is tapped, because onClick calls the
        // stored listener directly.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick();
            }
        });
    }
    @Override
    public int getItemCount() {
        return strings.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}

/*
 * Lists order progress entries, each row showing a remark and a time. The constructor reverses the
 * given list in place, so the caller's list order changes too, and the original last entry becomes
 * row 0. Row 0 gets a highlighted style. Each holder records its layout's default colors and
 * visibilities when created, and other rows restore those, since a recycled holder may have been
 * row 0 before.
 */
package com.velvavan.adapter.privileged;

import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvavan.entity.DdEntity_item;
import com.velvavan.velvavan.R;

import java.util.Collections;
import java.util.List;

public class OrderProgressAdapter extends RecyclerView.Adapter<OrderProgressAdapter.ViewHolder> {

    private List<DdEntity_item> ddEntity_items;

    public OrderProgressAdapter(List<DdEntity_item> ddEntity_items) {
        this.ddEntity_items = ddEntity_items;
        // Reversing turns, for example, [A, B, C] into [C, B, A]; it is skipped for null or empty
        // lists.
        if (ddEntity_items != null && ddEntity_items.size() > 0) {
            Collections.reverse(ddEntity_items);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.orderprogress_item, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv.setText(ddEntity_items.get(position).getRemark());
        holder.tv1.setText(ddEntity_items.get(position).getDatetime());
        // Only row 0, which is the last entry of the original list, shows view1, hides view and
        // uses yellow text. Other rows get their layout defaults back.
        if (position == 0) {
            holder.view1.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.GONE);
            holder.tv.setTextColor(holder.itemView.getResources().getColor(R.color.yellow));
            holder.tv1.setTextColor(holder.itemView.getResources().getColor(R.color.yellow));
        } else {
            holder.view1.setVisibility(holder.view1Visibility);
            holder.view.setVisibility(holder.viewVisibility);
            holder.tv.setTextColor(holder.tvColors);
            holder.tv1.setTextColor(holder.tv1Colors);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return ddEntity_items != null && ddEntity_items.size() > 0 ? ddEntity_items.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv, tv1;
        private View view, view1;
        private ColorStateList tvColors, tv1Colors;
        private int viewVisibility, view1Visibility;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            view = itemView.findViewById(R.id.tv2);
            view1 = itemView.findViewById(R.id.tv3);
            // Read right after inflation, before any bind changes them, so these hold the layout's
            // own defaults.
            tvColors = tv.getTextColors();
            tv1Colors = tv1.getTextColors();
            viewVisibility = view.getVisibility();
            view1Visibility = view1.getVisibility();
        }
    }
}

/*
 * Drives a selectable grid of phone-recharge options, one row per RechargeEntity. Binding first
 * paints each item as selected or unselected by comparing its position with choosed. It then grays
 * out and disables any item whose in-price is empty, and every item when isClik is false. A click
 * records the new selection, rebinds the whole list so the highlight moves, and then forwards the
 * event to the registered RecyListViewOnItemClick.
 */
package com.velvavan.adapter.privileged;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbevio.util.AbStrUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velvavan.entity.RechargeEntity;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.velvavan.R;

import java.util.List;

public class RechargePhoneAdapter extends RecyclerView.Adapter<RechargePhoneAdapter.ViewHolder> {
    private ViewHolder viewHolder;
    private List<RechargeEntity> rechargeEntities;
    private RequestManager glide;

    public RechargePhoneAdapter(List<RechargeEntity> rechargeEntities) {
        this.rechargeEntities = rechargeEntities;
    }

    private RecyListViewOnItemClick recyListViewOnItemClick;
    /**
     * Position of the highlighted item, or -1 for none. It is public, so callers may reset it, but
     * they must call notifyDataSetChanged for the change to show.
     */
    public int choosed = -1;
    private Context context;

    public void setRecyListViewOnItemClick(RecyListViewOnItemClick recyListViewOnItemClick) {
        this.recyListViewOnItemClick = recyListViewOnItemClick;
    }

    /**
     * When false, the next bind grays out and disables every item, whatever its price or
     * selection.
     */
    public boolean isClik = true;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        viewHolder = new RechargePhoneAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rechargephone_item_layout, null));
        if (glide == null) {
            glide = Glide.with(parent.getContext());
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Cached from the first bound holder and reused for every colour lookup after that.
        if (context == null) {
            context = holder.itemView.getContext();
        }
        // Re-enabled at the start of each bind because a recycled holder may still be disabled
        // from a gray item it showed before.
        holder.itemView.setEnabled(true);
        if (position == choosed) {
            holder.itemView.setBackgroundResource(R.drawable.shape_yellow);
            holder.rechargephone_price_.setTextColor(context.getResources().getColor(R.color.themecolor));
            holder.rechargephone_price.setTextColor(context.getResources().getColor(R.color.themecolor));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_green);
            holder.rechargephone_price_.setTextColor(context.getResources().getColor(R.color.yellow));
            holder.rechargephone_price.setTextColor(context.getResources().getColor(R.color.yellow));
        }
        holder.rechargephone_price.setText(rechargeEntities.get(position).getName());
        // This check runs after the selection colours, so an item with no price turns gray even
        // when it is choosed. For example, with choosed = 2, item 2 with in-price "30" shows the
        // yellow shape and its label, but with an empty in-price it shows gray with a blank label.
        if (!AbStrUtil.isEmpty(rechargeEntities.get(position).getInprice()))
            holder.rechargephone_price_.setText("售价 " + rechargeEntities.get(position).getInprice() + " 元");
        else {
            holder.itemView.setEnabled(false);
            holder.itemView.setBackgroundResource(R.drawable.shape_gray);
            holder.rechargephone_price_.setText("");
            holder.rechargephone_price.setTextColor(context.getResources().getColor(android.R.color.darker_gray));
        }
        if (!isClik) {
            holder.itemView.setEnabled(false);
            holder.itemView.setBackgroundResource(R.drawable.shape_gray);
            holder.rechargephone_price_.setText("");
            holder.rechargephone_price.setTextColor(context.getResources().getColor(android.R.color.darker_gray));
        }
        // The listener is attached only if a callback was set before binding. A disabled item does
        // not receive touch clicks, so gray items cannot become choosed by tapping.
        if (recyListViewOnItemClick != null) {
            holder.itemView.setOnClickListener(v -> {
                choosed = position;
                // Every row is rebound so the old selection drops its highlight. The callback then
                // runs with the position captured when this holder was bound.
                notifyDataSetChanged();
                recyListViewOnItemClick.onItemClick(v, position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return rechargeEntities.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView rechargephone_price;
        private TextView rechargephone_price_;

        public ViewHolder(View itemView) {
            super(itemView);
            rechargephone_price = (TextView) itemView.findViewById(R.id.rechargephone_price);
            rechargephone_price_ = (TextView) itemView.findViewById(R.id.rechargephone_price_);
        }
    }
}

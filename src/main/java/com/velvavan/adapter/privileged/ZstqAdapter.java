/*
 * Fills a grid of category tiles from ZstqTypeEntity rows, each with a logo and a name. Clicks are
 * passed to an optional RecyListViewOnItemClick. Only entries with a non-empty name are bound. A
 * logo is loaded with Glide only when its string contains "http"; otherwise a built-in "all types"
 * drawable is used.
 */
package com.velvavan.adapter.privileged;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbevio.util.AbStrUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velvavan.entity.ZstqTypeEntity;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.velvavan.R;

import java.util.List;

public class ZstqAdapter extends RecyclerView.Adapter<ZstqAdapter.ViewHolder> {
    private ZstqAdapter.ViewHolder viewHolder;
    private List<ZstqTypeEntity> hkEntities;
    private RequestManager requestManager;
    private RecyListViewOnItemClick recyListViewOnItemClick;


    public void setRecyListViewOnItemClick(RecyListViewOnItemClick recyListViewOnItemClick) {
        this.recyListViewOnItemClick = recyListViewOnItemClick;
    }

    public ZstqAdapter(List<ZstqTypeEntity> hkEntities) {
        this.hkEntities = hkEntities;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reassigned on every holder creation, so each bind uses the manager from the most recent
        // parent context.
        this.requestManager = Glide.with(parent.getContext());
        viewHolder = new ZstqAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate( R.layout.zstatypelaout, null));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ZstqAdapter.ViewHolder holder, final int position) {
        // Entries with an empty name are skipped entirely. A recycled holder then keeps the image,
        // text and click listener of whatever item it showed last.
        if (!AbStrUtil.isEmpty(hkEntities.get(position).getName())) {
            if (hkEntities.get(position).getLogo().contains("http"))
                requestManager.load(hkEntities.get(position).getLogo()).into(holder.img);
            else
                holder.img.setImageResource(R.drawable.type_all);
            holder.tv.setText(hkEntities.get(position).getName());
            holder.itemView.setOnClickListener(v -> {
                // The callback is checked at click time, so a listener set after binding still
                // receives clicks.
                if (recyListViewOnItemClick != null) {
                    recyListViewOnItemClick.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return hkEntities.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public TextView tv;


        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.zstq_sc_img);
            tv = (TextView) itemView.findViewById(R.id.zstq_sc_tv);
        }
    }
}

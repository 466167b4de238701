/*
 * Lists wanted products from WantsEntity rows in the same layout as the pushed-product list. Each
 * row shows the picture, title, current price, struck-out original price and discount. A tap opens
 * ZstqSpDetailActivity with the product's item id. Glide is set up once, from the first parent's
 * context, and then used for every row's image.
 */
package com.velvavan.adapter.privileged;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velvavan.activity.ZstqSpDetailActivity;
import com.velvavan.entity.WantsEntity;
import com.velvavan.velvavan.R;

import java.util.List;

public class WantsAdapter extends RecyclerView.Adapter<WantsAdapter.ViewHolder> {
    private WantsAdapter.ViewHolder viewHolder;
    private List<WantsEntity> zstqEntitys;
    private RequestManager glide;

    public WantsAdapter(List<WantsEntity> zstqEntitys) {
        this.zstqEntitys = zstqEntitys;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        viewHolder = new WantsAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wants_item_layout, null));
        // Created lazily on the first holder and kept for the adapter's lifetime.
        if (glide == null) {
            glide = Glide.with(parent.getContext());
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each bind starts a new Glide load into the holder's ImageView, which replaces whatever
        // image a recycled holder was showing.
        glide.load(zstqEntitys.get(position).getPic()).into(holder.img);
        holder.zstq_sp_title.setText(zstqEntitys.get(position).getTitle());
        holder.zstq_sp_jg.setText("￥" + zstqEntitys.get(position).getPrice());
        // The prefix is a fixed currency sign, and the value is concatenated unformatted, so a
        // null price shows as "￥null".
        holder.zstq_sp_origin_price.setText("￥" + zstqEntitys.get(position).getOrigin_price() );
        // setFlags adds strikethrough to the paint's existing flags, crossing out the original
        // price.
        holder.zstq_sp_origin_price.getPaint().setFlags(holder.zstq_sp_origin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
        holder.zstq_sp_z.setText(zstqEntitys.get(position).getDiscount() + "折");
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(holder.itemView.getContext(), ZstqSpDetailActivity.class);
            // Unlike the pushed-product list, this passes getItem_id, not the entity's own id, and
            // sends it as a String extra.
            intent.putExtra("id", "" + zstqEntitys.get(position).getItem_id());
            // This extra is the framework constant android.R.attr.type, sent as an int.
            intent.putExtra("type", android.R.attr.type);
            holder.itemView.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return zstqEntitys.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView zstq_sp_title;
        private TextView zstq_sp_jg;
        private TextView zstq_sp_origin_price;
        private TextView zstq_sp_z;
        private ImageView img;


        public ViewHolder(View itemView) {
            super(itemView);
            zstq_sp_title = (TextView) itemView.findViewById(R.id.zstq_sp_title);
            zstq_sp_jg = (TextView) itemView.findViewById(R.id.zstq_sp_jg);
            zstq_sp_origin_price = (TextView) itemView.findViewById(R.id.zstq_sp_origin_price);
            zstq_sp_z = (TextView) itemView.findViewById(R.id.zstq_sp_z);
            img = (ImageView) itemView.findViewById(R.id.img);
        }
    }
}

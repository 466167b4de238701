/*
 * Shows a list of discounted products from Zstq_PushListEntity rows. Each row displays the
 * picture, title, current price, struck-out original price and discount. Tapping a row opens
 * ZstqSpDetailActivity for that product. One Glide RequestManager, created from the first parent's
 * context, loads every row's picture.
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
import com.velvavan.entity.Zstq_PushListEntity;
import com.velvavan.velvavan.R;

import java.util.List;

public class SpPullAdapter extends RecyclerView.Adapter<SpPullAdapter.ViewHolder> {
    private SpPullAdapter.ViewHolder viewHolder;
    private List<Zstq_PushListEntity> zstqEntitys;
    private RequestManager glide;

    public SpPullAdapter(List<Zstq_PushListEntity> zstqEntitys) {
        this.zstqEntitys = zstqEntitys;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        viewHolder = new SpPullAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sppull_item_layout, null));
        viewHolder.setIsRecyclable(true);
        // Created only once, so every later holder reuses the request manager bound to the first
        // parent's context.
        if (glide == null) {
            glide = Glide.with(parent.getContext());
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Loading into holder.img through Glide replaces any image a recycled holder still shows
        // or is still loading.
        glide.load(zstqEntitys.get(position).getPic()).into(holder.img);
        holder.zstq_sp_title.setText(zstqEntitys.get(position).getTitle());
        holder.zstq_sp_jg.setText("￥" + zstqEntitys.get(position).getPrice());
        // The original-price text is set again on every bind, and the strikethrough flag below is
        // ORed onto the paint, so a recycled holder keeps the crossed-out style without the flag
        // piling up.
        holder.zstq_sp_origin_price.setText("￥" + zstqEntitys.get(position).getOrigin_price() );
        // setFlags adds strikethrough to the paint's existing flags, so the original price
        // shows crossed out.
        holder.zstq_sp_origin_price.getPaint().setFlags(holder.zstq_sp_origin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
        // The discount value is shown as it is, followed by a fixed unit suffix.
        holder.zstq_sp_z.setText(zstqEntitys.get(position).getDiscount() + "折");
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(holder.itemView.getContext(), ZstqSpDetailActivity.class);
            // The id is concatenated with "" so it travels as a String extra. A receiver reading
            // it as a number would get its default instead.
            intent.putExtra("id", "" + zstqEntitys.get(position).getId());
            // The "type" extra carries the int constant android.R.attr.type, not a value taken
            // from the entity.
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

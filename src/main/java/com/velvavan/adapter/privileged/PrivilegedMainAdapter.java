/*
 * Shows sale items with a picture, a title and a price whose decimal part is drawn smaller, plus a
 * struck-through original price and the remaining stock; tapping a row opens a detail screen. The
 * Glide request manager is created lazily from the first parent. The date given to setDate is
 * copied into the tapped entity just before the entity is sent to ZstqSpDetailActivity, so setDate
 * should be called before rows can be tapped.
 */
package com.velvavan.adapter.privileged;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbevio.util.AbStrUtil;
import com.obbevio.util.AbViewUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velvavan.activity.ZstqSpDetailActivity;
import com.velvavan.entity.ZstqEntity;
import com.velvavan.velvavan.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class PrivilegedMainAdapter extends RecyclerView.Adapter<PrivilegedMainAdapter.ViewHolder> {

    private List<ZstqEntity> zstqEntitys;

    private RequestManager glide;
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private String date;
    /**
     * Holds only the most recently created holder; every onCreateViewHolder call overwrites it.
     */
    private ViewHolder viewHolder;

    public PrivilegedMainAdapter(List<ZstqEntity> zstqEntitys) {
        this.zstqEntitys = zstqEntitys;

    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.privilegedmain_item_layout, parent, false));

        if (glide == null) {
            glide = Glide.with(parent.getContext());
        }

        viewHolder.setIsRecyclable(true);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ZstqEntity zstqEntity = zstqEntitys.get(position);
        if (!AbStrUtil.isEmpty(zstqEntity.getPic())) {
            glide.load(zstqEntitys.get(position).getPic()).error(R.drawable.loading).into(holder.img);
        } else {
            // Loading a null model clears the image, so a recycled row does not keep the previous
            // item's picture.
            glide.load((String) null).into(holder.img);
        }
        holder.zstq_sp_title.setText(zstqEntity.getTitle());
        // indexOf > 0 needs a dot after at least one character. A price such as ".5", or one
        // without a dot, takes the other branch.
        if (zstqEntity.getPrice().indexOf(".") > 0) {
            SpannableStringBuilder ss = new SpannableStringBuilder("￥" + zstqEntity.getPrice());
            // The ￥ sign sits at index 0 of the builder, which shifts every price index by one.
            // For "12.50" the dot is at index 2 in the price, so the span runs from 3 to 6 and
            // covers ".50" in the builder, drawn at 13dp.
            ss.setSpan(new AbsoluteSizeSpan((int) AbViewUtil.dip2px(holder.itemView.getContext(), 13)), zstqEntity.getPrice().indexOf(".") + 1, zstqEntity.getPrice().length() + 1, ss.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.zstq_sp_jg.setText(ss);
        } else {
            // Without a decimal point the price is parsed and cut to an int, so "12" shows ￥12. A
            // non-numeric price throws NumberFormatException here.
            holder.zstq_sp_jg.setText("￥" + (int) Double.parseDouble(zstqEntity.getPrice()));
        }


        holder.zstq_sp_origin_price.setText("￥" + zstqEntity.getOrigin_price());
        // Strike-through is added to the paint's existing flags.
        holder.zstq_sp_origin_price.getPaint().setFlags(holder.zstq_sp_origin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        holder.zstq_recount.setText("剩" + zstqEntity.getRemain_count() + "件");

        // Items with no stock left hide the remaining-stock label.
        if (zstqEntity.getRemain_count() < 1) {
            holder.zstq_recount.setVisibility(View.GONE);
        } else {
            holder.zstq_recount.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(holder.itemView.getContext(), ZstqSpDetailActivity.class);
            // The entity lives in the shared list, so the date stays set on it after the detail
            // screen opens.
            zstqEntity.setCurrent_time(date);
            intent.putExtra("id", "" + zstqEntitys.get(position).getId());
            intent.putExtra("buy_on",zstqEntitys.get(position).isBuy_on());
            intent.putExtra("type", 0);
            intent.putExtra("ZstqEntity",zstqEntitys.get(position));
            holder.itemView.getContext().startActivity(intent);
        });

        // Any status other than progressing replaces the stock text with 已结束. The visibility set
        // by the stock check above still applies, so with zero stock the label stays hidden.
        if (!zstqEntity.getStatus().equals("progressing")) {

            holder.zstq_recount.setText("已结束");
        }

    }

    @Override
    public int getItemCount() {

        return zstqEntitys.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView zstq_sp_title;
        public TextView zstq_sp_jg;
        public TextView zstq_sp_origin_price;
        public ImageView img;
        public TextView zstq_recount;
        public TextView zstq_time;
        public ImageView status;
        public ImageView image1;
        public ImageView image;
        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.zstq_sp_img);
            zstq_sp_title = (TextView) itemView.findViewById(R.id.zstq_sp_title);
            zstq_sp_jg = (TextView) itemView.findViewById(R.id.zstq_sp_jg);
            zstq_sp_origin_price = (TextView) itemView.findViewById(R.id.zstq_sp_origin_price);
            zstq_recount = (TextView) itemView.findViewById(R.id.zstq_recount);
            zstq_time = (TextView) itemView.findViewById(R.id.zstq_time);
            status = (ImageView) itemView.findViewById(R.id.status);
            // This lookup uses an id from com.wjabase.R, not from the app's own R.
            image = (ImageView) itemView.findViewById(com.wjabase.R.id.image);


        }
    }
}

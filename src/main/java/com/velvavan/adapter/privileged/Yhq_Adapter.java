/*
 * Presents coupons (SalesEntity) to pick from, each showing its name, cut amount and end date. The
 * chosen position is kept in the static index, and the image behind a coupon switches drawable to
 * mark it. When a host Activity is set, tapping a coupon's image returns it to that Activity's
 * caller with result code 11 as a Parcelable extra, stores it in the static salesEntity, and
 * finishes the Activity.
 */
package com.velvavan.adapter.privileged;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velvavan.entity.SalesEntity;
import com.velvavan.velvavan.R;

import java.util.List;

public class Yhq_Adapter extends RecyclerView.Adapter<Yhq_Adapter.ViewHolder> {
    private Yhq_Adapter.ViewHolder viewHolder;
    private List<SalesEntity> list;
    private RequestManager glide;
    /**
     * Static, so the last picked coupon outlives this adapter and can be read by other classes
     * after the picking Activity finishes.
     */
    public static SalesEntity salesEntity;
    private Activity activity;

    public Yhq_Adapter(List<SalesEntity> list) {
        this.list = list;
    }

    /**
     * Must be called before a tap for the coupon to be returned. Without it, a tap only updates
     * index.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        viewHolder = new Yhq_Adapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.yhq_item_layout, null));
        glide = Glide.with(parent.getContext());
        return viewHolder;
    }

    /**
     * Static and shared by every instance, so a position picked earlier stays highlighted when a
     * new adapter binds, until something resets it to -1.
     */
    public static int index = -1;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.yhq_name.setText(list.get(position).getName());
        holder.yhq_price.setText("￥" + list.get(position).getCut());
        holder.yhq_price_.setText("有效期至:" + list.get(position).getEnded_at());
        // The highlight is applied only at bind time. The click handler does not call notify, so a
        // new pick shows on screen only after the list rebinds.
        if (index == position) {
            holder.yhq_selectback.setBackgroundResource(R.drawable.yhq_r_part_);
        } else {
            holder.yhq_selectback.setBackgroundResource(R.drawable.yhq_r_part);
        }
        // Only the yhq_selectback image handles taps, not the whole row.
        holder.yhq_selectback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = position;
                if (activity != null) {
                    Intent intent=new Intent();
                    // The cast needs SalesEntity to implement Parcelable. Otherwise the tap throws
                    // ClassCastException before any result is set.
                    intent.putExtra("entity",(Parcelable) list.get(position));

                    // The result is set before finish so the caller's onActivityResult receives
                    // code 11 together with the entity.
                    activity.setResult(11,intent);
                    salesEntity = list.get(position);
                    activity.finish();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView yhq_name;
        private TextView yhq_price;
        private TextView yhq_price_;
        private ImageView yhq_selectback;

        public ViewHolder(View itemView) {
            super(itemView);
            yhq_name = (TextView) itemView.findViewById(R.id.yhq_name);
            yhq_price = (TextView) itemView.findViewById(R.id.yhq_price);
            yhq_price_ = (TextView) itemView.findViewById(R.id.yhq_price_);
            yhq_selectback = (ImageView) itemView.findViewById(R.id.yhq_selectback);
        }
    }
}

/*
 * Lists product entries in a RecyclerView, one group_booking_adapter row per entry. The caller
 * replaces the whole data set through setPrvilegedProductsBeen, which copies the entries into the
 * adapter's own list and redraws. onBindViewHolder then passes each entry and its position to the
 * holder. The holder fills the prices, title and image, sets the edge spacer views for the first
 * and last rows, and opens ZstqSpDetailActivity on a tap. The holder reads the adapter's list both
 * for the row count and on click, so both depend on that one list.
 */
package com.velvavan.adapter.privileged;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvavan.activity.ZstqSpDetailActivity;
import com.velvavan.entity.privileged.PrvilegedProductsBean;
import com.velvavan.velvavan.R;

import java.util.ArrayList;
import java.util.List;

public class Group_Booking_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter and never replaced; only its contents change, so every row sees the
     * latest set.
     */
    private List<PrvilegedProductsBean> prvilegedProductsBeen = new ArrayList<>();

    /**
     * Copies the given entries instead of keeping the caller's list, then redraws every row.
     * Passing null makes addAll throw, and an empty list leaves zero rows.
     */
    public void setPrvilegedProductsBeen(List<PrvilegedProductsBean> prvilegedProductsBeen) {
        this.prvilegedProductsBeen.clear();
        this.prvilegedProductsBeen.addAll(prvilegedProductsBeen);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Group_Booking_AdapterViewHoudler group_booking_adapterViewHoudler = new Group_Booking_AdapterViewHoudler(LayoutInflater.
                from(parent.getContext()).inflate(R.layout.group_booking_adapter, parent, false));
        return group_booking_adapterViewHoudler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        Group_Booking_AdapterViewHoudler viewHoudler = (Group_Booking_AdapterViewHoudler) holder;
        viewHoudler.showGroup_Booking_AdapterViewHoudler(prvilegedProductsBeen.get(position), position);
    }

    @Override
    public int getItemCount() {
        return prvilegedProductsBeen.size();
    }

    public class Group_Booking_AdapterViewHoudler extends RecyclerView.ViewHolder {

        private TextView groupbook_price_TV;
        private TextView grout_price_TV;
        private TextView buy_one_TV;
        private ImageView groupbook_IV;
        private View group_left;
        private View group_right;
        private View view;
        private RelativeLayout group_item_rela;

        public Group_Booking_AdapterViewHoudler(View itemView) {
            super(itemView);
            groupbook_price_TV = (TextView) itemView.findViewById(R.id.groupbook_price_TV);
            grout_price_TV = (TextView) itemView.findViewById(R.id.grout_price_TV);
            buy_one_TV = (TextView) itemView.findViewById(R.id.buy_one_TV);
            groupbook_IV = (ImageView) itemView.findViewById(R.id.groupbook_IV);
            group_left = itemView.findViewById(R.id.group_left);
            group_right = itemView.findViewById(R.id.group_right);
            view = itemView.findViewById(R.id.view);
            group_item_rela = (RelativeLayout) itemView.findViewById(R.id.group_item_rela);
        }


        /**
         * Fills one row from an entry; the position decides the spacer views and which entry a
         * click opens.
         */
        public void showGroup_Booking_AdapterViewHoudler(final PrvilegedProductsBean productsBean, final int position) {
            Double d = productsBean.getPrice();
            if (d == null) {
                d = 0d;
            }
            // Formats to two decimals in the default locale: a price of 12.5 shows as 12.50, and a
            // missing price as 0.00.
            String result =  String.format("%.2f", d);
            buy_one_TV.setText("单购价¥ "+result);
            Double s=productsBean.getSpell_price();
            if (s==null){
                s=0.00;
            }
            // Unlike the price above, this uses Double's own text form, so 12.5 shows as ¥12.5 and
            // a missing value as ¥0.0.
            grout_price_TV.setText("¥"+s);
            // A nonzero cut price goes in front of the title with a fixed label; otherwise only
            // the title is shown.
            if (productsBean.getCut_price()!=0){
                groupbook_price_TV.setText("立减"+productsBean.getCut_price()+"元 "+productsBean.getTitle());
            }else{
                groupbook_price_TV.setText(""+productsBean.getTitle());
            }

            // If the image fails to load, the loading drawable is shown instead.
            Glide.with(itemView.getContext()).load(productsBean.getPic()).error(R.drawable.loading).into(groupbook_IV);
            // Both branches set visibility explicitly because holders are recycled across
            // positions. Only the first row keeps space for group_left and shows view.
            if (position == 0) {
                group_left.setVisibility(View.INVISIBLE);
                view.setVisibility(View.VISIBLE);

            } else {
                group_left.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            }
            // With a single entry, row 0 is both first and last, so it gets both edge treatments.
            if (position == prvilegedProductsBeen.size() - 1) {
                group_right.setVisibility(View.VISIBLE);

            } else {
                group_right.setVisibility(View.GONE);
            }
            group_item_rela.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(itemView.getContext(), ZstqSpDetailActivity.class);
                    // The id is sent as text, so 42 becomes "42", together with a flag value of 1.
                    intent.putExtra("id", "" + prvilegedProductsBeen.get(position).getId());
                    intent.putExtra("isspell_products", 1);
                    itemView.getContext().startActivity(intent);
                }
            });

        }
    }
}

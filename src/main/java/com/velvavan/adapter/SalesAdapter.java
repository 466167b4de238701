/*
 * Binds a list of SalesEntity coupons to rows of the salesquan_item layout for an Android list
 * view. One style value, set through setStyle before the list draws, is applied to every row
 * alike. It picks the status label and decides whether the description and status text turn black.
 * Each row shows the entry's description, its cut value and an end date, which is reformatted from
 * hyphenated year-month-day form into the display format's pattern.
 */
package com.velvavan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.velvavan.entity.SalesEntity;
import com.velvavan.velvavan.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class SalesAdapter extends BaseAdapter{
    /**
     * Defaults to 3, which falls into the expired branch of getView until setStyle is called; any
     * value other than 0 or 1 behaves the same way.
     */
    private int style=3;//0未使用1已使用,其他已过期

    /**
     * Reassigned on every getView call, so these only refer to the row being built during that
     * call.
     */
    private TextView salesquan_item_0,salesquan_item_1,salesquan_item_2,salesquan_item_3;
    private Button salesquan_item_4;

    private SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
    private DateFormat dateFormat =new SimpleDateFormat("yyyy-MM-dd");

    private List<SalesEntity> list;
    public SalesAdapter(List<SalesEntity> list) {
        super();
        this.list=list;
    }
    public void setStyle(int style){
        this.style=style;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so each bind rebuilds
        // the whole row and starts from the layout's defaults.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.salesquan_item,null);
        salesquan_item_0=((TextView)view.findViewById(R.id.salesquan_item_0));
        salesquan_item_1=((TextView)view.findViewById(R.id.salesquan_item_1));

        salesquan_item_2=((TextView)view.findViewById(R.id.salesquan_item_2));
        salesquan_item_3=((TextView)view.findViewById(R.id.salesquan_item_3));

        salesquan_item_4=((Button)view.findViewById(R.id.salesquan_item_4));

        if(style==0){
            salesquan_item_0.setTextColor(parent.getResources().getColor(R.color.black));
            salesquan_item_1.setTextColor(parent.getResources().getColor(R.color.black));
            salesquan_item_4.setBackgroundResource(R.color.oragle);
            salesquan_item_1.setText("未使用");
        }else if(style==1){
            salesquan_item_0.setTextColor(parent.getResources().getColor(R.color.black));
            salesquan_item_1.setTextColor(parent.getResources().getColor(R.color.black));
            salesquan_item_1.setText("已使用");
        }else{
            salesquan_item_1.setText("已过期");
        }
        // Concatenating with an empty string turns the value into text, so a null description
        // shows as the word null.
        salesquan_item_0.setText(""+list.get(position).getDescription());
        salesquan_item_2.setText(""+list.get(position).getCut());
        try {
            // If ended_at does not match the yyyy-MM-dd pattern, the exception is printed and the
            // validity text stays as the freshly inflated layout set it.
            salesquan_item_3.setText("有效期至"+format.format(dateFormat.parse(list.get(position).getEnded_at())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return view;
    }
}

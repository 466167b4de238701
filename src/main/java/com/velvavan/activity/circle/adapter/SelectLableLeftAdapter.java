/*
 * Lists CircleTabs names for the left column. The row whose id matches the tab set through
 * setSelectCircleTabs is highlighted, and the others use the default colours.
 */
package com.velvavan.activity.circle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvavan.activity.circle.Entity.CircleTabs;
import com.velvavan.velvavan.R;

import java.util.List;

public class SelectLableLeftAdapter extends BaseAdapter {

    private  Context mContext;
    private List<CircleTabs> tabses;

    /**
     * The tab to highlight. Null means no row is highlighted.
     */
    private CircleTabs selectCircleTabs;

    public SelectLableLeftAdapter(Context mContext, List<CircleTabs> tabses) {
        this.mContext = mContext;
        this.tabses = tabses;
    }

    @Override
    public int getCount() {
        return tabses.size();
    }

    @Override
    public Object getItem(int position) {
        return tabses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView==null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.select_lable_left_item,null);
            viewHolder.txt = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Concatenating with an empty string makes a null name appear as the text null.
        viewHolder.txt.setText(""+tabses.get(position).getName());
        // Tabs are matched by id, not by object, so a different CircleTabs with id 3 still
        // highlights the row whose id is 3.
        if (selectCircleTabs!=null&&selectCircleTabs.getId() == tabses.get(position).getId()){
            viewHolder.txt.setTextColor(Color.parseColor("#ffb90b"));
            viewHolder.txt.setBackgroundColor(Color.parseColor("#f1f1f1"));

        }else{
            viewHolder.txt.setTextColor(Color.parseColor("#3b0303"));
            viewHolder.txt.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        return convertView;
    }

    /**
     * Only stores the selection. The caller must call notifyDataSetChanged for the colours to
     * update.
     */
    public void setSelectCircleTabs(CircleTabs selectCircleTabs) {
        this.selectCircleTabs = selectCircleTabs;
    }

    class ViewHolder{
        TextView txt;
    }
}

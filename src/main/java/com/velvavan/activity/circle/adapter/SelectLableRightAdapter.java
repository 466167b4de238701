/*
 * Lists TabsChildren entries, each showing name, description and logo. The logo is loaded
 * asynchronously with Glide, and a ViewHolder in the row tag spares recycled rows repeated
 * lookups.
 */
package com.velvavan.activity.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvavan.activity.circle.Entity.TabsChildren;
import com.velvavan.velvavan.R;

import java.util.List;

public class SelectLableRightAdapter extends BaseAdapter {

    private Context mContext;
    private List<TabsChildren> tabses;

    public SelectLableRightAdapter(Context mContext, List<TabsChildren> tabses) {
        this.mContext = mContext;
        this.tabses = tabses;
    }

    @Override
    public int getCount() {
        // The list must not be null, because its size is read directly.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.select_lable_reght_item,null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.description = (TextView) convertView.findViewById(R.id.description);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Prefixing an empty string makes a null name or description appear as the text null.
        viewHolder.name.setText(""+tabses.get(position).getName());
        viewHolder.description.setText(""+tabses.get(position).getDescription());
        // Glide ties the load to mContext's lifecycle. Loading into a recycled ImageView replaces
        // that view's earlier request, so a scrolled row does not show an old logo.
        Glide.with(mContext).load(tabses.get(position).getLogo_url()).into(viewHolder.image);

        return convertView;
    }
    class ViewHolder{
        ImageView image;
        TextView name;
        TextView description;

    }
}

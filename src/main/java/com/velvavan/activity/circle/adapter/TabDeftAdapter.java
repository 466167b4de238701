package com.velvavan.activity.circle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvavan.activity.circle.Entity.CircleTabs;

import java.util.List;

/**
 * The fixed tabs of the tab editor, shown greyed.
 */
public class TabDeftAdapter extends BaseAdapter {
    protected Context context;
    protected List<CircleTabs> tabs;

    public TabDeftAdapter(Context context, List<CircleTabs> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Object getItem(int position) {
        return tabs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setText(tabs.get(position).getName());
        tv.setTextColor(textColor());
        return tv;
    }

    protected int textColor() {
        return Color.GRAY;
    }
}

package com.velvavan.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvavan.velvavan.R;

import java.util.List;

/**
 * 筛选条件弹窗的选项列表，选中项高亮
 */
public class SifiChoosedAdapter extends BaseAdapter {
    private List<String> items;
    private int choosed;

    public SifiChoosedAdapter(List<String> items) {
        this.items = items;
    }

    public void setChoosed(int choosed) {
        this.choosed = choosed;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sifichoosed_item, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.sifi_choosed_name);
        tv.setText(items.get(position));
        tv.setSelected(position == choosed);
        tv.setTextColor(position == choosed ? Color.parseColor("#1E88E5") : Color.parseColor("#333333"));
        return convertView;
    }
}

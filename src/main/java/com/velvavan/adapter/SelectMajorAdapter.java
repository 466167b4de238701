package com.velvavan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvavan.entity.MajorEntity;
import com.velvavan.velvavan.R;

import java.util.List;

/**
 * Major names of SelectMajorActivity's search result.
 */
public class SelectMajorAdapter extends BaseAdapter {
    private Context context;
    private List<MajorEntity> records;

    public SelectMajorAdapter(Context context, List<MajorEntity> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_major, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_major_name)).setText(records.get(position).getName());
        return convertView;
    }
}

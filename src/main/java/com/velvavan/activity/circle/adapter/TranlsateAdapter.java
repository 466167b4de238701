package com.velvavan.activity.circle.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvavan.entity.Seek_nearSchoolModel;

import java.util.List;

/**
 * Nearby schools to switch to, by name.
 */
public class TranlsateAdapter extends BaseAdapter {
    private List<Seek_nearSchoolModel.ResponseBean.RecordsBean> records;

    public TranlsateAdapter(List<Seek_nearSchoolModel.ResponseBean.RecordsBean> records) {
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
        return SearchSchoolAdapter.row(parent, convertView, records.get(position).getName());
    }
}

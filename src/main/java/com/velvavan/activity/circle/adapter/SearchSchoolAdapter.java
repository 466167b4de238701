package com.velvavan.activity.circle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvavan.entity.SeekSearchModel;

import java.util.List;

/**
 * Schools found by keyword, by name.
 */
public class SearchSchoolAdapter extends BaseAdapter {
    private Context context;
    private List<SeekSearchModel.ResponseBean.SchoolsBean> schools;

    public SearchSchoolAdapter(Context context, List<SeekSearchModel.ResponseBean.SchoolsBean> schools) {
        this.context = context;
        this.schools = schools;
    }

    @Override
    public int getCount() {
        return schools.size();
    }

    @Override
    public Object getItem(int position) {
        return schools.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return row(parent, convertView, schools.get(position).getName());
    }

    static View row(ViewGroup parent, View convertView, String name) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextColor(0xFF333333);
        tv.setText(name);
        return tv;
    }
}

package com.velvavan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvavan.entity.SchoolEntity;
import com.velvavan.velvavan.R;

import java.util.ArrayList;

/**
 * 搜索学校的联想列表：中文名与英文名
 */
public class SearchSchoolAdapter extends BaseAdapter {
    private ArrayList<SchoolEntity> schools;
    private int type;

    public SearchSchoolAdapter(ArrayList<SchoolEntity> schools, int type) {
        this.schools = schools;
        this.type = type;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.siftschools_item, parent, false);
        }
        SchoolEntity entity = schools.get(position);
        ((TextView) convertView.findViewById(R.id.school_name_zh)).setText(entity.getName());
        ((TextView) convertView.findViewById(R.id.school_name_es)).setText(entity.getEname());
        ((TextView) convertView.findViewById(R.id.school_address)).setText(type == 1 ? entity.getSchool_address() : "");
        return convertView;
    }
}

package com.velvavan.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvavan.entity.SchoolEntity;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.velvavan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 学校列表：排名页的 ListView 与筛选结果、国家学校的 RecyclerView 共用
 */
public class SiftSchoolsAdapter extends RecyclerView.Adapter<SiftSchoolsAdapter.Holder> implements ListAdapter {
    private ArrayList<SchoolEntity> schools;
    private RecyListViewOnItemClick onItemClick;
    private Map<DataSetObserver, RecyclerView.AdapterDataObserver> observers = new HashMap<>();

    public SiftSchoolsAdapter(ArrayList<SchoolEntity> schools) {
        this.schools = schools;
    }

    public SiftSchoolsAdapter(ArrayList<SchoolEntity> schools, Context context) {
        this(schools);
    }

    public void setOnItemClick(RecyListViewOnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView school_icon;
        TextView school_name_zh, school_name_es, school_address, school_rank;

        Holder(View v) {
            super(v);
            school_icon = (ImageView) v.findViewById(R.id.school_icon);
            school_name_zh = (TextView) v.findViewById(R.id.school_name_zh);
            school_name_es = (TextView) v.findViewById(R.id.school_name_es);
            school_address = (TextView) v.findViewById(R.id.school_address);
            school_rank = (TextView) v.findViewById(R.id.school_rank);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siftschools_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder h, final int position) {
        SchoolEntity entity = schools.get(position);
        Glide.with(h.itemView.getContext()).load(entity.getSchoollogo()).into(h.school_icon);
        h.school_name_zh.setText(entity.getName());
        h.school_name_es.setText(entity.getEname());
        h.school_address.setText(entity.getSchool_address());
        h.school_rank.setText(entity.getWorldwide_university_ranking());
        if (onItemClick != null) {
            h.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return schools == null ? 0 : schools.size();
    }

    @Override
    public int getCount() {
        return getItemCount();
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
        Holder h = convertView == null ? onCreateViewHolder(parent, 0) : (Holder) convertView.getTag();
        h.itemView.setTag(h);
        onBindViewHolder(h, position);
        if (onItemClick == null) h.itemView.setClickable(false);
        return h.itemView;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public void registerDataSetObserver(final DataSetObserver observer) {
        RecyclerView.AdapterDataObserver o = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                observer.onChanged();
            }
        };
        observers.put(observer, o);
        registerAdapterDataObserver(o);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        RecyclerView.AdapterDataObserver o = observers.remove(observer);
        if (o != null) unregisterAdapterDataObserver(o);
    }
}

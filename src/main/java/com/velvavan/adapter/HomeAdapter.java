/*
 * Binds a list of AreaSchoolEntity rows, each showing an area name above a horizontal RecyclerView
 * of that area's schools. Every bind builds a fresh LinearLayoutManager and SchoolAdapter for the
 * nested list. A tap on any school starts the SiftSchools activity without passing which school or
 * area was tapped.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.activity.SiftSchools;
import com.velvavan.entity.AreaSchoolEntity;
import com.velvavan.velvavan.R;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyHoder> {
    private Context context;
    private List<AreaSchoolEntity> areaSchoolEntities;
    private RecyListViewOnItemClick click;

    public HomeAdapter(List<AreaSchoolEntity> areaSchoolEntities, Context context) {
        this.areaSchoolEntities = areaSchoolEntities;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return areaSchoolEntities.size();
    }

    @Override
    public void onBindViewHolder(MyHoder holder, final int location) {
        // The nested list is rebuilt on every bind, so a recycled row never keeps the previous
        // area's schools or layout manager.
        View v = holder.view;
        TextView tv = (TextView) v.findViewById(R.id.area_name);
        tv.setText(areaSchoolEntities.get(location).getAreaName());
        RecyclerView mRecyclerView = (RecyclerView) v.findViewById(R.id.rc_schools);
        mRecyclerView.setHasFixedSize(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        // Horizontal orientation makes the schools of one area scroll sideways inside the list of
        // areas.
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        SchoolAdapter mAdapter = new SchoolAdapter(areaSchoolEntities.get(location).getEntities(), context);
        mAdapter.setOnItemClick(new RecyListViewOnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // The position argument is ignored and the Intent goes into the shared field
                // below, so every school tap in every row opens the same screen with no extras.
                intent = new Intent(context, SiftSchools.class);
                context.startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public MyHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_item, null);
        return new MyHoder(v);
    }

    public static class MyHoder extends RecyclerView.ViewHolder {
        public View view;

        public MyHoder(View itemView) {
            super(itemView);
            view = itemView;
        }
    }

    private Intent intent;

}

/*
 * Shows a RecyclerView of school items, each labelled with its name, and passes a tap on an item
 * to a registered listener along with that item's position. onCreateViewHolder inflates
 * school_item into a MyHoder that only keeps the item view. onBindViewHolder looks up the name
 * view and sets the click handler on every bind.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvavan.entity.SchoolEntity;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.velvavan.R;

import java.util.List;

public class SchoolAdapter extends RecyclerView.Adapter<SchoolAdapter.MyHoder> {
    private List<SchoolEntity> schoolEntity;

    public SchoolAdapter(List<SchoolEntity> schoolEntity, Context context) {
        this.schoolEntity = schoolEntity;
    }

    @Override
    public int getItemCount() {
        return schoolEntity.size();
    }

    @Override
    public void onBindViewHolder(MyHoder holder, final int location) {
        View v = holder.view;
        TextView tv = (TextView) v.findViewById(R.id.name_school);
        tv.setText(schoolEntity.get(location).getName());
        ImageView view = (ImageView) v.findViewById(R.id.img_school);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at tap time, so setOnItemClick still works after items
                // are bound; with no listener set, taps are ignored.
                if (click != null)
                    click.onItemClick(v, location);
            }
        });
    }

    @Override
    public MyHoder onCreateViewHolder(ViewGroup parent, int location) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.school_item, null);
        return new MyHoder(v);
    }

    public static class MyHoder extends RecyclerView.ViewHolder {
        public View view;

        public MyHoder(View itemView) {
            super(itemView);
            view = itemView;
        }
    }

    private RecyListViewOnItemClick click;

    public void setOnItemClick(RecyListViewOnItemClick l) {
        click = l;
    }
}

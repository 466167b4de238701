/*
 * Shows a list of SchoolEntity ranking entries, one row per school, with its name, its
 * other-language name, its world ranking and its address. Rows are recycled through convertView. A
 * holder stored as the view's tag means the four text views are looked up only when a row is first
 * inflated.
 */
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
 * 学校排行列表适配器
 */
public class SchoolRankListAdapter extends BaseAdapter {
    /**
     * Refers to the holder of the row being bound; it is overwritten on every getView call, so it
     * is only meaningful inside that call.
     */
    private HotSchoolsAdapter.MyHoder holder;
    private ArrayList<SchoolEntity> schools;
    public SchoolRankListAdapter(ArrayList<SchoolEntity> schools) {
        super();
        this.schools=schools;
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
        if(convertView==null){
            convertView=LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_schoolranklist_item,null);
            holder=new HotSchoolsAdapter.MyHoder();
            holder.school_name_zh=(TextView)convertView.findViewById(R.id.school_name_zh);
            holder.school_name_es=(TextView)convertView.findViewById(R.id.school_name_es);
            holder.school_rank=(TextView)convertView.findViewById(R.id.school_rank);
            // The school_gznum slot is bound to the school_rank_country view, and below it
            // receives the address text.
            holder.school_gznum=(TextView)convertView.findViewById(R.id.school_rank_country);
            convertView.setTag(holder);
        }else{
            holder=(HotSchoolsAdapter.MyHoder) convertView.getTag();
        }
        holder.school_name_zh.setText(schools.get(position).getName());
        holder.school_name_es.setText(schools.get(position).getEname());
        holder.school_rank.setText(schools.get(position).getWorldwide_university_ranking());
        // An address equal to 无 is blanked; setting empty text explicitly also clears any address
        // that a recycled row still shows.
        if(!schools.get(position).getSchool_address().equals("无")){
            holder.school_gznum.setText(schools.get(position).getSchool_address());
        }else{
            holder.school_gznum.setText("");
        }
        return convertView;
    }
}

/*
 * Shows one of two result lists: nearby-school records while that list is non-empty, otherwise
 * searched schools. Each setter clears both lists and then copies the new data in, so at most one
 * list holds items. setSchools refreshes the view, while setSeeklistString does not call
 * notifyDataSetChanged itself.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvavan.entity.SeekSearchModel;
import com.velvavan.entity.Seek_nearSchoolModel;
import com.velvavan.velvavan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索列表数据适配器
 */
public class SeekAdapter extends BaseAdapter {
    private Context context;
    /**
     * Both lists start non-null and empty, so getCount returns 0 before any setter runs.
     */
    private List<Seek_nearSchoolModel.ResponseBean.RecordsBean> records = new ArrayList<>();
    private List<SeekSearchModel.ResponseBean.SchoolsBean> schools = new ArrayList<>();


    public void setSchools(List<SeekSearchModel.ResponseBean.SchoolsBean> schools) {
        records.clear();
        this.schools.clear();
        this.schools.addAll(schools);
        notifyDataSetChanged();

    }

    public SeekAdapter(Context context) {
        this.context = context;
    }

    public void setSeeklistString(List<Seek_nearSchoolModel.ResponseBean.RecordsBean> records) {
        schools.clear();
        this.records.clear();
        this.records.addAll(records);
    }

    @Override
    public int getCount() {
        // For example, with records empty and 5 schools the count is 5; with 3 records it is 3,
        // whatever schools holds.
        return records.size() == 0 ? schools.size() : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.size() == 0 ? schools.get(position) : records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated for every row, so the size changes below never carry over to
        // another row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.seekadapter, parent, false);
        TextView seekadapter_TV = (TextView) view.findViewById(R.id.seekadapter_TV);
        View bind_View_1 = view.findViewById(R.id.bind_View_1);
        if (records.size() == 0) {
            seekadapter_TV.setText(schools.get(position).getName());
        } else {
            seekadapter_TV.setText(records.get(position).getName());
        }
        // LinearLayout.LayoutParams takes pixels here: the first row's text is 35 px high and its
        // bind_View_1 divider is hidden.
        if (position == 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 35);
            seekadapter_TV.setLayoutParams(params);
            bind_View_1.setVisibility(View.INVISIBLE);

        }
        // The inactive list is always empty, so its size minus one is -1 and never matches. The
        // last row gets 75 px and no divider. In a one-item list, position 0 passes both checks
        // and the 75 px params are applied last.
        if (position == (records.size() - 1) || position == (schools.size() - 1)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 75);
            seekadapter_TV.setLayoutParams(params);
            bind_View_1.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    private class ViewHoudler {
        TextView seekadapter_TV;
        View bind_View_1;
    }


}

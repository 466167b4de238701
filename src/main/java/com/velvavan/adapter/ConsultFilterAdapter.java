/*
 * Presents filter options as a list, drawing the text from WzEntity English names or from a string
 * array, and marks the row whose index equals select. Like the category list, the count and the
 * item come from the string array whenever one is set, while getView chooses its source only from
 * type. It always inflates the adapter_category layout and caches the TextView in the view's tag.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvavan.entity.WzEntity;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.velvavan.R;

import java.util.List;

public class ConsultFilterAdapter extends BaseAdapter {
    private Context context;
    private List<WzEntity> wzEntities;
    private String []strings;
    private RecyListViewOnItemClick clickListener;

    private int type=-1;
    /**
     * -1 matches no position, so no row is highlighted until setSelect is called.
     */
    private int select=-1;
    public ConsultFilterAdapter(List<WzEntity> wzEntities, Context context) {
        this.context = context;
        this.wzEntities = wzEntities;
    }
    public void setType(int type){
        this.type=type;
    }
    public String[] getStrings() {
        return strings;
    }

    public void setStrings(String[] strings) {
        this.strings = strings;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    @Override
    public int getCount() {
        // The string array, when present, decides the row count even when type is -1, so the two
        // settings have to be kept consistent.
        return strings!=null?strings.length:wzEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return strings!=null?strings[position]:wzEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_category, null);
        }
        HottopicHolder holder = HottopicHolder.getHolder(convertView);
        // Only the default type reads entities, showing getName_en; any other type reads
        // strings[position].
        if (type == -1) {
            WzEntity wzEntity = wzEntities.get(position);
            holder.tv_category.setText(wzEntity.getName_en());
            if (select == position) {
                holder.tv_category.setSelected(true);
            } else {
                holder.tv_category.setSelected(false);
            }
        } else {
            holder.tv_category.setText(strings[position]);
            // On the string path only rows after the first have their selected state set here.
            if(position!=0)
            if (select == position) {
                holder.tv_category.setSelected(true);
            } else {
                holder.tv_category.setSelected(false);
            }
        }
        return convertView;
    }

    static class HottopicHolder {
        TextView tv_category;

        public HottopicHolder(View convertView) {
            tv_category = (TextView) convertView.findViewById(R.id.tv_category);
        }

        public static HottopicHolder getHolder(View convertView) {
            HottopicHolder holder = (HottopicHolder) convertView.getTag();
            if (holder == null) {
                holder = new HottopicHolder(convertView);
                convertView.setTag(holder);
            }

            return holder;
        }

    }
}

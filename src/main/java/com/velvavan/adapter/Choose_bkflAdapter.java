/*
 * Supplies a StickyListHeaders list with SchoolsDbEntity rows grouped under headers. Each row
 * shows getValues, and each header shows getParent_value. getHeaderId turns getParent_key into a
 * number, so neighbouring rows with the same key share one header. selectedIndex holds a value
 * string rather than a position and highlights the row whose text equals it.
 */
package com.velvavan.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvavan.entity.SchoolsDbEntity;
import com.velvavan.velvavan.R;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class Choose_bkflAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private List<SchoolsDbEntity> wzEntities;
    private LayoutInflater inflate;
    /**
     * Null means no row is highlighted; otherwise it is matched with equals against each row's
     * getValues.
     */
    private String selectedIndex = null;

    public Choose_bkflAdapter(List<SchoolsDbEntity> wzEntities) {
        this.wzEntities = wzEntities;
    }


    public String getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(String selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return wzEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return wzEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Created lazily from the first parent's context and then reused by both getView and
        // getHeaderView.
        if (inflate == null) {
            inflate = LayoutInflater.from(parent.getContext());
        }
        // A fresh row is inflated on every call, so each row starts from the layout's default text
        // colour before the highlight check below.
        convertView = inflate.inflate(R.layout.layout_bkfl_item, null);
        TextView tv = (TextView) convertView.findViewById(R.id.adddiff_tv);
        tv.setText(wzEntities.get(position).getValues());
        // Only an exact string match gets the highlight colour.
        if (selectedIndex != null && selectedIndex.equals(wzEntities.get(position).getValues()))
            tv.setTextColor(Color.parseColor("#2b89e8"));
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (inflate == null) {
            inflate = LayoutInflater.from(parent.getContext());
        }
        HeaderViewHolder holder;
        // Header views are recycled through a tag holder, so the text colour is set again on every
        // bind.
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflate.inflate(R.layout.layout_bkfl_header_item, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.tv_dbs_header);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        //set header text as the parent value
        holder.text.setText(wzEntities.get(position).getParent_value());
        holder.text.setTextColor(parent.getContext().getResources().getColor(R.color.black));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The parent key must parse as a long: "12" gives header id 12, and a non-numeric key
        // throws NumberFormatException.
        return Long.parseLong(wzEntities.get(position).getParent_key());
    }

    class HeaderViewHolder {
        TextView text;
    }
}

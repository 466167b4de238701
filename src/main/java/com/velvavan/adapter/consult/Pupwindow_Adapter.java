package com.velvavan.adapter.consult;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvavan.velvavan.R;

import java.util.List;

/**
 * Lists the filter labels of a popup window, one row each.
 */
public class Pupwindow_Adapter extends BaseAdapter {
    private List<String> list;

    public Pupwindow_Adapter(List<String> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.windowsadapter, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.window_TV)).setText(list.get(i));
        return view;
    }
}

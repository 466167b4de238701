package com.velvavan.activity.circle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvavan.activity.circle.Entity.CircleTabs;
import com.velvavan.my.draggridview.DragSortGridView;

import java.util.List;

/**
 * The chosen tabs, in order; in edit mode they can be dragged, and a tap removes one.
 */
public class TabEditDragAdapter extends TabDeftAdapter implements DragSortGridView.DragAdapter {
    private boolean edit;
    private OnDragClickListener onDragClickListener;

    public interface OnDragClickListener {
        void onDragClick(CircleTabs tabs, int position);
    }

    public TabEditDragAdapter(Context context, List<CircleTabs> tabs) {
        super(context, tabs);
    }

    public void setOnDragClickListener(OnDragClickListener onDragClickListener) {
        this.onDragClickListener = onDragClickListener;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView tv = (TextView) super.getView(position, convertView, parent);
        tv.setText(tabs.get(position).getName() + (edit ? " ×" : ""));
        tv.setOnClickListener(edit ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDragClickListener != null) {
                    onDragClickListener.onDragClick(tabs.get(position), position);
                }
            }
        } : null);
        tv.setClickable(edit);
        return tv;
    }

    @Override
    protected int textColor() {
        return 0xFF333333;
    }

    @Override
    public void onDataModelMove(int from, int to) {
        tabs.add(to, tabs.remove(from));
        notifyDataSetChanged();
    }
}

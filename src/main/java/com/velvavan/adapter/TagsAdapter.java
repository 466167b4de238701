/*
 * Shows an array of strings as TextView tags in a RecyclerView, optionally with a shared
 * background resource. Tapping a tag notifies the optional listener, colors the tag morered and
 * adds its position to highlighted. Binding colors positions in that set morered and all others
 * with the default colors captured when the holder was created, so recycled views never carry a
 * stale highlight. Positions are never removed from the set.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.velvavan.R;

import java.util.HashSet;
import java.util.Set;

public class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.MyHoder> {
    public static class MyHoder extends RecyclerView.ViewHolder {
        public View view;
        public ColorStateList defaultColors;

        public MyHoder(View itemView) {
            super(itemView);
            view = itemView;
            // Captured once per holder, before any bind changes the color, so it keeps the
            // layout's original text colors.
            if (itemView instanceof TextView)
                defaultColors = ((TextView) itemView).getTextColors();
        }
    }

    private String[] strs;
    /**
     * -1 means no background override, leaving the layout's own background.
     */
    private int rid = -1;
    private Set<Integer> highlighted = new HashSet<Integer>();
    private Context context;

    public TagsAdapter(String[] strs, Context context) {
        this.strs = strs;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return strs.length;
    }

    @Override
    public void onBindViewHolder(MyHoder holder, final int location) {
        final TextView textview = (TextView) holder.view;
        if (textview instanceof TextView) {
            if (rid != -1) {
                textview.setBackgroundResource(rid);
            }
        }
        textview.setText(strs[location]);
        if (highlighted.contains(location)) {
            textview.setTextColor(context.getResources().getColor(R.color.morered));
        } else {
            textview.setTextColor(holder.defaultColors);
        }
        textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the highlight is applied even when none is set.
                if (itemClick != null)
                    itemClick.onItemClick(v, location);
                // The highlight is remembered by position, so bind restores it only for this tag.
                highlighted.add(location);
                textview.setTextColor(context.getResources().getColor(R.color.morered));
            }
        });
    }

    @Override
    public MyHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.textview, null);
        return new MyHoder(v);
    }

    /**
     * Affects only rows bound after the call; rows already on screen keep their background until
     * they are bound again.
     */
    public void setTextBackground(int rid) {
        this.rid = rid;
    }

    private RecyListViewOnItemClick itemClick;

    public void setOnRecyListClick(RecyListViewOnItemClick listViewOnItemClick) {
        this.itemClick = listViewOnItemClick;
    }
}

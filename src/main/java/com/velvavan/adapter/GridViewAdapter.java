/*
 * Supplies the cells of a list-backed AdapterView from a list of strings, in one of three forms
 * chosen by the constructor's type: a plain TextView, a CheckBox, or a search row with a rank
 * number. Every cell is inflated fresh in getView and styled from fields that the setters assign.
 * The setters therefore affect only cells built after the call, and none of them calls
 * notifyDataSetChanged. The value -1 marks background, text color, highlighted position and line
 * count as not set.
 */
package com.velvavan.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velvavan.velvavan.R;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {
    private ArrayList<String> strings;
    private int rid = -1;
    private boolean singleLine = false;
    private int textcolor = -1;
    private int index = -1;
    private boolean oneTextColor = false;
    private int lines = -1;
    private int type = -1;
    //type: 0 普通 1 可选中 其他 搜索
    private int[] search_colors = {R.color.oragle, R.color.lightblue, R.color.lightgreen};
    public ArrayList<Integer> arrayList = new ArrayList<>();
    private int gravity = Gravity.CENTER;

    /**
     * One listener is shared by every CheckBox cell, so it can tell cells apart only through the
     * CompoundButton it receives.
     */
    private CompoundButton.OnCheckedChangeListener changeListener;

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setChangeListener(CompoundButton.OnCheckedChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public GridViewAdapter(ArrayList<String> strings, int i) {
        this.strings = strings;
        this.type = i;
    }

    @Override
    public int getCount() {
        return strings.size();
    }

    @Override
    public Object getItem(int i) {
        return strings.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids do not follow an item when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (type == 0) {
            // Inflating with a null parent means layout params from the root of the textview
            // layout are not applied.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.textview, null);
            TextView textView = (TextView) view;
            textView.setGravity(gravity);
            if (rid != -1) {
                textView.setBackgroundResource(rid);
            } else {
                textView.setBackgroundResource(R.drawable.shape_line);
            }
            if (textcolor != -1) {
                if (!oneTextColor) {
                    textView.setTextColor(textcolor);
                }
            }
            textView.setMaxLines(2);
            textView.setText(strings.get(i));
            if (singleLine) {
                textView.setSingleLine();
            }
            // Once setOneTextColor is called, only the position it names (none for -1) gets textcolor.
            if (i == index) {
                textView.setTextColor(textcolor);
            }
            // Applied after the two-line cap, so a set count such as 3 replaces the cap from
            // setMaxLines.
            if (lines != -1) {
                textView.setLines(lines);
            }
        } else if (type == 1) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.checkbox, null);
            CheckBox textView = (CheckBox) view;
            textView.setGravity(gravity);
            if (rid != -1) {
                textView.setBackgroundResource(rid);
            } else {
                textView.setBackgroundResource(R.drawable.shape_line);
            }
            if (textcolor != -1) {
                if (!oneTextColor) {
                    textView.setTextColor(textcolor);
                }
            }
            textView.setMaxLines(2);
            textView.setText(strings.get(i));
            if (singleLine) {
                textView.setSingleLine();
            }
            if (i == index) {
                textView.setTextColor(textcolor);
            }
            if (lines != -1) {
                textView.setLines(lines);
            }
            if (changeListener != null) {
                textView.setOnCheckedChangeListener(changeListener);
            }
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_everyones, null);
            TextView textView = (TextView) view.findViewById(R.id.searc_everyone_c);
            textView.setText(strings.get(i));
            TextView textView1 = (TextView) view.findViewById(R.id.searc_everyones);
            // The rank is one-based: position 0 shows "1".
            textView1.setText((i + 1) + "");

            // Only the first three positions, one per entry in search_colors, get a colored badge:
            // position 0 uses oragle, 1 lightblue and 2 lightgreen, while later ranks keep the
            // layout's background.
            if (i < search_colors.length) {
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(viewGroup.getContext().getResources().getColor(search_colors[i]));
                textView1.setBackgroundDrawable(gd);
            }

        }

        return view;
    }

    public void setSingleLine(boolean is) {
        singleLine = is;
    }

    public void setLines(int line) {
        this.lines = line;
    }

    public void setTvBackground(int rid) {
        this.rid = rid;
    }

    public void setTextColor(int c) {
        textcolor = c;
    }

    /**
     * The argument is a cell position stored in index, not a color; that cell's color still comes
     * from setTextColor.
     */
    public void setOneTextColor(int c) {
        index = c;
        oneTextColor = true;
    }
}

package com.velvavan.activity.circle.adapter;

import android.content.Context;
import android.graphics.Color;

import com.velvavan.activity.circle.Entity.CircleTabs;

import java.util.List;

/**
 * The tabs not chosen yet; a tap (handled by the screen) adds one.
 */
public class TabEditSelectAdapter extends TabDeftAdapter {

    public TabEditSelectAdapter(Context context, List<CircleTabs> tabs) {
        super(context, tabs);
    }

    @Override
    protected int textColor() {
        return Color.DKGRAY;
    }
}

package com.velvavan.activity.circle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.velvavan.activity.circle.Entity.CircleTabs;
import com.velvavan.my.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import java.util.List;

public class CircleCommonNavigatorAdapter extends CommonNavigatorAdapter {
    private List<CircleTabs> mDataList;
    private OnIPagerTitleClickListener listener;

    public interface OnIPagerTitleClickListener {
        void onClick(View view, int index);
    }

    public CircleCommonNavigatorAdapter(List<CircleTabs> mDataList, OnIPagerTitleClickListener listener) {
        this.mDataList = mDataList;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public View getTitleView(Context context, final int index) {
        TextView title = new TextView(context);
        title.setText(mDataList.get(index).getName());
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setTextColor(Color.DKGRAY);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        title.setPadding(pad, 0, pad, 0);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, index);
                }
            }
        });
        return title;
    }
}

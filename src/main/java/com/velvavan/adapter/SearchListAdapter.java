/*
 * Binds a list of SchoolEntity objects to search-result rows that show logo, names, ranking, view
 * count, tuition and a compare button. getView reuses row views through a holder kept in the view
 * tag. It formats tuition with toMoney and asks isAddDiff whether the school is already in the
 * static SchoolsDiffActivity.chooseds list. Clicking the button appends the school to that shared
 * list while it holds fewer than 8 entries, then redraws the rows and sends a "changduib"
 * broadcast.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velvavan.activity.SchoolsDiffActivity;
import com.velvavan.entity.SchoolEntity;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;

//搜索结果adapter

public class SearchListAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so changes the caller makes to this list show up after
     * notifyDataSetChanged.
     */
    private ArrayList<SchoolEntity> schools;
    /**
     * Reassigned on every getView call to the holder of the row being bound; it carries nothing
     * useful between calls.
     */
    private MyHoder hoder = null;
    private RequestManager glide;

    public SearchListAdapter(ArrayList<SchoolEntity> schools, Context context) {
        this.schools = schools;
        glide = Glide.with(context);
    }

    @Override
    public int getCount() {
        return schools.size();
    }

    @Override
    public Object getItem(int i) {
        return schools.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, final ViewGroup parent) {

        // Only a fresh row is inflated and has its child views looked up; a recycled row gets its
        // holder back from the tag.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.searchlist_item, null);
            hoder = new MyHoder();
            hoder.school_gznum = (TextView) view.findViewById(R.id.school_gznum);
            hoder.school_icon = (ImageView) view.findViewById(R.id.school_icon);
            hoder.school_name_zh = (TextView) view.findViewById(R.id.school_name_zh);
            hoder.school_rank = (TextView) view.findViewById(R.id.school_rank);
            hoder.school_jrdb = (TextView) view.findViewById(R.id.school_jrdb);
            hoder.school_xf = (TextView) view.findViewById(R.id.school_xf);
            hoder.school_name_es = (TextView) view.findViewById(R.id.school_name_es);
            view.setTag(hoder);
        } else {
            hoder = (MyHoder) view.getTag();
        }
        // Final so the click listener below can capture the school for this position.
        final SchoolEntity entity = schools.get(i);
        glide.load(entity.getSchoollogo()).into(hoder.school_icon);
        hoder.school_gznum.setText("(" + entity.getViews_count() + "人浏览)");
        hoder.school_name_zh.setText(entity.getName());


        hoder.school_name_es.setText(entity.getEname());
        hoder.school_rank.setText(entity.getWorldwide_university_ranking());
        glide.load(entity.getSchoollogo()).into(hoder.school_icon);
        // The literal "无" is shown unchanged; any other tuition string is grouped in threes by
        // toMoney.
        if (entity.getTuition().equals("无"))
            hoder.school_xf.setText(entity.getTuition());
        else
            hoder.school_xf.setText(toMoney(entity.getTuition()));

        // Both states are set explicitly because a recycled row may still carry the previous
        // school's button state.
        if (isAddDiff(entity)) {
            hoder.school_jrdb.setEnabled(false);
            hoder.school_jrdb.setSelected(true);
        } else {
            hoder.school_jrdb.setEnabled(true);
            hoder.school_jrdb.setSelected(false);
        }
        hoder.school_jrdb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cap of 8 counts every entry in the static chooseds list, including ones
                // added through SifiListAdapter; a ninth click only shows a tip.
                if (SchoolsDiffActivity.chooseds.size() < 8) {
                    SchoolsDiffActivity.chooseds.add(entity);
                    // Rebinding the rows lets isAddDiff see the new entry, so this row's button
                    // becomes disabled and selected.
                    notifyDataSetChanged();
                    Intent intent = new Intent("changduib");
                    parent.getContext().sendBroadcast(intent);
                } else {
                    Tools.showTip(parent.getContext(), "最多添加8个对比项");
                }
            }
        });
        return view;
    }

    public class MyHoder {
        public ImageView school_icon;
        public TextView school_name_zh;
        public TextView school_name_es;
        public TextView school_rank;
        public TextView school_xf;
        public TextView school_gznum;
        public TextView school_jrdb;
    }

    // 每三位数字用逗号分隔，首组取余下的位数
    private String toMoney(String moneys) {
        // Splits the string into three-character groups counted from the right and joins them with
        // commas. For "1234567", geshu is 3 and the first group takes 7 % 3 = 1 character, giving
        // "1,234,567". "123456" gives "123,456", and an empty string produces no groups and
        // returns "".
        int ge = 3;
        int geshu = (moneys.length() + ge - 1) / ge;
        int start = 0;
        int end = moneys.length() % ge == 0 ? ge : moneys.length() % ge;
        String a[] = new String[geshu];

        for (int i = 0; i < a.length; i++) {
            a[i] = moneys.substring(start, end);
            start = end;
            end = end + ge;
        }
        String money = "";
        for (int i = 0; i < a.length; i++) {
            if (i < a.length - 1) {
                money = money + a[i] + ",";
            } else
                money = money + a[i];
        }

        return money;
    }

    /**
     * Linear scan of the shared chooseds list comparing getId() values with ==; it stops at the
     * first match and returns false for an empty list.
     */
    private boolean isAddDiff(SchoolEntity obj) {

        boolean add = false;
        for (int i = 0; i < SchoolsDiffActivity.chooseds.size(); i++) {
            if (SchoolsDiffActivity.chooseds.get(i).getId() == obj.getId()) {
                add = true;
                break;
            }

        }
        return add;
    }

}

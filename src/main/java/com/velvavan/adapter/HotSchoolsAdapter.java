/*
 * Binds a list of schools into rows showing logo, names, ranking, type, IELTS requirement,
 * formatted total fee, admission rate and address. Each row's compare button adds its school to
 * the static Content.school_list, which is capped at eight entries, and schools already in that
 * list are drawn as joined and disabled. When isDeal is true, a deal label appears on each row and
 * passes taps, with the row position, to the listener from setDealItemListen. The Glide request
 * manager is built from the first parent's context and reused for later rows.
 */
package com.velvavan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velvavan.content.Content;
import com.velvavan.entity.SchoolEntity;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;

/**
 * 热门学校适配器
 *
 */
public class HotSchoolsAdapter extends BaseAdapter {
    /**
     * Created on the first getView call from the parent's context, then reused for every row after
     * that.
     */
    private RequestManager glide;
    private ArrayList<SchoolEntity> schools;

    public HotSchoolsAdapter(ArrayList<SchoolEntity> schools) {
        super();
        this.schools = schools;
    }

    @Override
    public int getCount() {
        return schools.size();
    }

    @Override
    public Object getItem(int position) {
        return schools.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shared across getView calls and reassigned for each bound row, which is why the click
     * handler below copies it into a local first.
     */
    private MyHoder hoder = null;
    /**
     * Public flag read on every bind, so a change only shows on rows bound after it, for example
     * after notifyDataSetChanged.
     */
    public boolean isDeal=false;
    private boolean tag = false;
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (glide == null) {
            glide = Glide.with(parent.getContext());
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hotschool_item, null);
            hoder = new MyHoder();
            hoder.school_gznum = (TextView) convertView.findViewById(R.id.school_gznum);
            hoder.school_lql = (TextView) convertView.findViewById(R.id.school_lql);
            hoder.school_icon = (ImageView) convertView.findViewById(R.id.school_icon);
            hoder.school_name_zh = (TextView) convertView.findViewById(R.id.school_name_zh);
            hoder.school_address = (TextView) convertView.findViewById(R.id.school_address);
            hoder.school_rank = (TextView) convertView.findViewById(R.id.school_rank);
            hoder.school_type = (TextView) convertView.findViewById(R.id.school_type);
            hoder.school_ys = (TextView) convertView.findViewById(R.id.school_ys);
            hoder.school_jrdb = (TextView) convertView.findViewById(R.id.school_jrdb);
            hoder.school_xf = (TextView) convertView.findViewById(R.id.school_xf);
            hoder.school_name_es = (TextView) convertView.findViewById(R.id.school_name_es);
            hoder.school_deal = (TextView) convertView.findViewById(R.id.school_deal);
            convertView.setTag(hoder);
        } else {
            hoder = (MyHoder) convertView.getTag();
        }
        if(isDeal){
            hoder.school_deal.setVisibility(View.VISIBLE);
            // The listener is attached only when one has been set, and the position it reports is
            // the one captured at this bind.
            if(null!=clickListener){
                hoder.school_deal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onItemClick(v,position);
                    }
                });
            }
        }else{
            hoder.school_deal.setVisibility(View.GONE);
        }
        final SchoolEntity entity = schools.get(position);
        glide.load(entity.getSchoollogo()).into(hoder.school_icon);
        hoder.school_gznum.setText("(" + entity.getViews_count() + "人浏览)");
        hoder.school_name_zh.setText(entity.getName());
        hoder.school_name_es.setText(entity.getEname());
        hoder.school_rank.setText(entity.getWorldwide_university_ranking());
        hoder.school_type.setText(entity.getNature_of_school());
        // The IELTS field is a string, so only the exact text "true" shows 是 and any other value
        // shows 否.
        if (entity.getLanguage_requirement_ielts().equals("true")) {
            hoder.school_ys.setText("是");
        } else {
            hoder.school_ys.setText("否");
        }
        // "无" means there is no fee figure, so it is shown as it is, without the currency sign or
        // digit grouping.
        if(entity.getTuition().equals("无")){
            hoder.school_xf.setText("总费用:"+entity.getTuition());
        }else {
            hoder.school_xf.setText("总费用:￥"+ toMoney(entity.getTuition()));
        }
        // A numeric rate gets a "%" suffix; "无" is written out with no suffix.
        if(!entity.getAdmission_rate().equals("无")){
            hoder.school_lql.setText("录取率:"+entity.getAdmission_rate()+"%");
        }else{
            hoder.school_lql.setText("录取率:无");
        }
        hoder.school_address.setText(entity.getSchool_address());
        glide.load(entity.getSchoollogo()).into(hoder.school_icon);
        // The joined state is worked out again from the shared list on every bind, so recycled
        // rows match the current comparison set.
        if(isAddDiff(entity)){
            hoder.school_jrdb.setEnabled(false);
            hoder.school_jrdb.setSelected(true);
            hoder.school_jrdb.setText("已加入");
        }else {
            hoder.school_jrdb.setEnabled(true);
            hoder.school_jrdb.setSelected(false);
            hoder.school_jrdb.setText("加入对比");
        }
        // the holder of this row, not the last one bound
        final MyHoder itemHoder = hoder;
        hoder.school_jrdb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cap is checked against the shared list's size, so once eight schools have
                // been added, any further tap only shows the limit tip. On success the row's look
                // is changed here directly rather than through a rebind.
                if (Content.school_list.size()<8) {
                    Tools.showTip(parent.getContext(),"添加成功");
                    itemHoder.school_jrdb.setText("已加入");
                    itemHoder.school_jrdb.setEnabled(false);
                    itemHoder.school_jrdb.setTextColor(parent.getContext().getResources().getColor(io.rong.imkit.R.color.white));
                    itemHoder.school_jrdb.setBackgroundResource(R.drawable.shape_hotschool_jrdb_);
                    Content.school_list.add(entity);
                }else {
                    Tools.showTip(parent.getContext(),"最多添加8个对比项");
                }
            }
        });
        return convertView;
    }

    /**
     * 前台学费的3位自动加,
     */
    private String toMoney(String str) {
        // Splits the digit string into groups of three from the right and joins them with commas.
        // For "1234567", head is 1 and the groups are "234" and "567", giving "1,234,567". For
        // "123456", head is 0, so s starts empty, no leading comma is added, and the result is
        // "123,456".
        String s = "";
        int ws = 3;
        // leading digits that don't fill a whole group of three
        int head = str.length() % ws;
        // The number of full three-character groups that follow the head.
        int index = str.length() / ws;
        String part = "";
        String[] strings = new String[index];
        int start = head;
        int end = start + ws;
        for (int j = 0; j < index; j++) {
            part = str.substring(start, end);
            strings[j] = part;
            start += ws;
            end += ws;

        }
        s = str.substring(0, head);
        for (int j = 0; j < strings.length; j++) {
            if (s.length() > 0) {
                s += ",";
            }
            s += strings[j];

        }
        return s;
    }

    /**
     * Scans the shared comparison list in order and stops at the first entry with the same id.
     */
    private boolean isAddDiff(SchoolEntity schoolEntity){
        boolean isAdd=false;
        for(int i=0;i<Content.school_list.size();i++){
            if(Content.school_list.get(i).getId()==schoolEntity.getId()){
                isAdd=true;
                break;
            }
        }
        return isAdd;
    }

    public static final class MyHoder {
        public TextView school_gznum, school_lql, school_address, school_name_zh, school_rank, school_type, school_name_es, school_ys, school_jrdb, school_xf,school_deal;
        public ImageView school_icon;
    }
    private RecyListViewOnItemClick clickListener;
    /**
     * The listener is read at bind time, so deal labels only respond on rows bound after it has
     * been set.
     */
    public void setDealItemListen(RecyListViewOnItemClick listen){
        this.clickListener=listen;
    }
}

/*
 * Shows a list of category labels with one row highlighted, drawing each row either from the
 * WzEntity list or from a plain string array. The source depends on two settings: the count and
 * the item come from the string array whenever one has been set, while getView reads entities when
 * type is -1 or 0 and strings otherwise. Callers should set strings and type together so both
 * paths agree on the row count. Row views are reused through a tag-stored holder, so each TextView
 * lookup happens once per inflated view.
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

public class CategoryAdapter extends BaseAdapter {
    private Context context;
    private List<WzEntity> wzEntities;
    private String []strings;
    private RecyListViewOnItemClick clickListener;

    /**
     * -1 selects the adapter_category layout and entity text; any other value selects
     * adapter_category_, and 0 still reads entities.
     */
    private int type=-1;
    /**
     * Starts at 0, so the first row is highlighted until setSelect changes it.
     */
    private int select=0;
    public CategoryAdapter(List<WzEntity> wzEntities, Context context) {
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
        // A non-null string array overrides the entity list regardless of type.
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
            // The layout is picked only when a view is first inflated, so a type change after rows
            // exist does not re-inflate views that are being reused.
            if(type==-1){
                convertView = View.inflate(context, R.layout.adapter_category, null);
            }else{
                convertView = View.inflate(context, R.layout.adapter_category_, null);
            }

        }
        HottopicHolder holder = HottopicHolder.getHolder(convertView);
        if (type == -1||type==0) {
            WzEntity wzEntity = wzEntities.get(position);
            // Row 0 always shows a fixed label instead of its entity's name, but the entity at
            // index 0 is still fetched, so the list needs an entry there.
            if(position==0){
                holder.tv_category.setText("全部分类");
            }else {
                holder.tv_category.setText(wzEntity.getCategory_name());
            }
            if (select == position) {
                holder.tv_category.setSelected(true);
            } else {
                holder.tv_category.setSelected(false);
            }
        } else {
            holder.tv_category.setText(strings[position]);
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

        /**
         * The holder is cached in the view's tag on first use; later calls on a reused view return
         * it without calling findViewById again.
         */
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

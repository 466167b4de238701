/*
 * Drives an ExpandableListView filter panel: group 0 lists countries, and groups 1 to n are the
 * categories (getDaleis) of the country at index seleted. Each group has one child, a GridView of
 * choices: the countries for group 0, the matching getMaps list for the others. groupTitles maps a
 * group position to the choice last made there, which that group's header shows. Tapping a choice
 * collapses its group, records it, calls the listener set by setGridItemClick and refreshes the
 * list. A country tap also changes seleted, which changes how many groups exist.
 */
package com.velvavan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.entity.WiftEntity;
import com.velvavan.velvavan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SiftExpandableListAdapter extends BaseExpandableListAdapter {
    private Context contexts;
    private List<WiftEntity> wifts;
    private RecyListViewOnItemClick itemClick;
    private LayoutInflater inflater;
    /**
     * Index 0 is the "不限" entry, so the country at wifts index i sits at countrys index i + 1.
     */
    public ArrayList<String> countrys = new ArrayList<>();
    /**
     * Index into wifts of the country whose categories are shown; -1 until one is chosen, and
     * getGroups turns -1 into 0.
     */
    public int seleted = -1;
    private int GroupCount = 0;
    public Map<Integer, String> groupTitles = new HashMap<>();

    public SiftExpandableListAdapter(Context contexts, List<WiftEntity> wifts) {
        this.contexts = contexts;
        this.inflater = LayoutInflater.from(contexts);
        this.wifts = wifts;
        //国家
        countrys.add("不限");
        for (int i = 0; i < wifts.size(); i++) {
            countrys.add(wifts.get(i).getCountry_name());
            // If several countries are marked selected, the last one wins, both for seleted and
            // for the title of group 0.
            if (wifts.get(i).isSelect()) {
                this.seleted = i;
                groupTitles.put(0, wifts.get(i).getCountry_name());
            }
        }
    }


    @Override
    public int getGroupCount() {
        getGroups();
        // The extra group is the country group at position 0. Example: a selected country with 3
        // categories gives 4 groups.
        return GroupCount + 1;
    }

    private void getGroups() {

        if (seleted != -1) {
            GroupCount = wifts.get(seleted).getDaleis().size();
        } else {
            seleted = 0;
            GroupCount = wifts.get(seleted).getDaleis().size();
        }

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (groupPosition == 0) {
            return countrys;
        }
        // Positions are shifted by one because group 0 is the country list; position 2 returns
        // category index 1.
        return wifts.get(seleted).getDaleis().get(groupPosition - 1);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.sift_expan_group, null);
        ImageView img_director = (ImageView) view.findViewById(R.id.img_director);
        if (isExpanded) {
            img_director.setRotation(180);
        } else {
            img_director.setRotation(0);
        }
        TextView tv = (TextView) view.findViewById(R.id.sifi_other);
        // A header shows a chosen value only once one is recorded; "不限" is drawn grey and any
        // other value in the titlebar color.
        if (groupTitles.containsKey(groupPosition)) {
            String values = groupTitles.get(groupPosition);
            if (!values.equals("不限")) {
                tv.setTextColor(contexts.getResources().getColor(R.color.titlebar));
            } else {
                tv.setTextColor(contexts.getResources().getColor(android.R.color.darker_gray));
            }
            tv.setText(values);
        }
        //一级分类
        if (groupPosition == 0) {
            TextView tv1 = (TextView) view.findViewById(R.id.sifi_name);
            tv1.setText("国家");
        } else {
            //二级
            TextView tv1 = (TextView) view.findViewById(R.id.sifi_name);
            int po = groupPosition - 1;
            // The check keeps po within the category list, so a group position beyond the current
            // country's categories leaves the name unset instead of throwing.
            if (groupPosition <= wifts.get(seleted).getDaleis().size())
                try {
                    tv1.setText(wifts.get(seleted).getDaleis().get(po));
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

        return view;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        View view1 = inflater.inflate(R.layout.sift_expan_child, null);
        final ArrayList<String> countysChannelList = new ArrayList<>();
        final GridView childs = (GridView) view1.findViewById(R.id.childs);
        //国家
        if (groupPosition == 0) {
            for (int i = 0; i < this.countrys.size(); i++) {
                countysChannelList.add(countrys.get(i));
            }
        } else {
            //二级分类
            List<String> arrayList = wifts.get(seleted).getMaps().get(groupPosition - 1);
            if (arrayList != null) {
                for (int i = 0; i < arrayList.size(); i++) {
                    String str = arrayList.get(i);
                    // Entries containing a brace are parsed as JSON objects and shown by their
                    // name field; an entry that fails to parse is skipped, so the grid can have
                    // fewer items than the list.
                    if (str.indexOf("{") > -1) {
                        try {
                            JSONObject obj = new JSONObject(str);
                            countysChannelList.add(obj.getString("name"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        countysChannelList.add(arrayList.get(i));
                    }
                }
            }
        }
        int index = -1;
        // Finds the first option whose text is contained in this group's recorded title. index
        // stays -1 when no title is recorded or nothing matches, and is handed to setOneTextColor.
        if (!groupTitles.isEmpty() && groupTitles.containsKey(groupPosition)) {
            for (int i = 0; i < countysChannelList.size(); i++) {
                if (groupTitles.get(groupPosition).contains(countysChannelList.get(i))) {
                    index = i;
                    break;
                }
            }
        }
        countysAdapter = new GridViewAdapter(countysChannelList, 0);
        countysAdapter.setTextColor(contexts.getResources().getColor(R.color.morered));
        countysAdapter.setSingleLine(true);
        countysAdapter.setOneTextColor(index);
        childs.setAdapter(countysAdapter);
        childs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> _parent, View view, int position, long id) {
                ((ExpandableListView) parent).collapseGroup(groupPosition);
                if (groupPosition == 0) {
                    // On a country change, keep only the country title (key 0) and drop the
                    // other titles. Key 0 is rewritten just below.
                    if (!groupTitles.isEmpty()) {
                        int po = 0;
                        String value = groupTitles.get(po);
                        groupTitles.clear();
                        groupTitles.put(po, value);
                    }
                    // Position 0 is "不限", which falls back to the first country; position p > 0
                    // maps to wifts index p - 1 because of the offset in countrys.
                    if (position > 0) {
                        seleted = position - 1;
                    } else {
                        seleted = 0;
                    }
                    getGroups();
                    groupTitles.put(groupPosition, ((TextView) view).getText().toString());
                    // itemClick must be set through setGridItemClick before any tap; it receives
                    // the grid position, so in the country grid "不限" is position 0.
                    itemClick.onItemClick(view, position);
                    notifyDataSetChanged();
                } else {
                    TextView textView = (TextView) view;
                    // The tapped view is cast to TextView, so the grid's item views must be
                    // TextViews for this branch to work.
                    groupTitles.put(groupPosition, textView.getText().toString());
                    itemClick.onItemClick(view, position);
                    notifyDataSetChanged();
                }

            }
        });
        return view1;
    }

    private GridViewAdapter countysAdapter;

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setGridItemClick(RecyListViewOnItemClick gridviewitemClick) {
        this.itemClick = gridviewitemClick;
    }
}

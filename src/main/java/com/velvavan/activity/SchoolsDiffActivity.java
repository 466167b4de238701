/*
 * Shows the schools chosen for comparison and lets the user edit the list, clear it, or compare
 * the selected schools. The list is rebuilt from the static chooseds list on every resume.
 * Selected rows are tracked as index strings in AddDiffSchoolsAdapter.choosed, and comparing joins
 * the ids of those schools and opens SchoolsDuib. Clearing empties both lists and broadcasts a
 * changduib action, and on destroy chooseds is saved as JSON under duschools.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.velvavan.adapter.AddDiffSchoolsAdapter;
import com.velvavan.content.Content;
import com.velvavan.entity.SchoolEntity;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;

/**
 * @功能描述: 院校对比
 */
public class SchoolsDiffActivity extends ActivityParent implements View.OnClickListener {
    private Button bianj, cancle, clear, start_duib;
    private ListView addlist_schools;
    private AddDiffSchoolsAdapter addDiffSchools;
    private ArrayList<String> strings = new ArrayList<>();
    private RelativeLayout diff_buttom_bar;
    private TextView nodata;
    private LinearLayout lin_bj;
    /**
     * Refers to the same list object as Content.school_list, so clearing or changing it here
     * changes that list too.
     */
    public static ArrayList<SchoolEntity> chooseds = Content.school_list;

    @Override
    public int setContentView() {
        return R.layout.schooldiff;
    }

    /**
     * Finds the views and wires the four buttons; the adapter is not created here but in setDate,
     * which runs from onResume.
     */
    @Override
    public void afertOp() {
        title.setBackgroundColor(getResources().getColor(io.rong.imkit.R.color.white));
        setBacktoFinsh(R.drawable.blue_back);
        title_content.setText("院校对比");
        addlist_schools = (ListView) contentView.findViewById(R.id.addlist_schools);
        bianj = (Button) contentView.findViewById(R.id.bj);
        cancle = (Button) contentView.findViewById(R.id.cancle);
        clear = (Button) contentView.findViewById(R.id.clear);
        start_duib = (Button) contentView.findViewById(R.id.start_duib);
        diff_buttom_bar = (RelativeLayout) contentView.findViewById(R.id.diff_buttom_bar);
        nodata = (TextView) contentView.findViewById(R.id.nodata);
        lin_bj = (LinearLayout) contentView.findViewById(R.id.lin_bj);
        bianj.setOnClickListener(this);
        cancle.setOnClickListener(this);
        clear.setOnClickListener(this);
        start_duib.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel and edit only toggle the adapter's isDel flag and swap which of lin_bj and
            // the edit button is visible.
            case R.id.cancle:
                lin_bj.setVisibility(View.INVISIBLE);
                bianj.setVisibility(View.VISIBLE);
                addDiffSchools.isDel = false;
                addDiffSchools.notifyDataSetChanged();
                break;
            case R.id.start_duib:
                // At least two selected rows are required before a comparison starts.
                if (AddDiffSchoolsAdapter.choosed.isEmpty() || AddDiffSchoolsAdapter.choosed.size() <= 1) {
                    Tools.showTip(activity, "必须选择两个对比项");
                } else {
                    // Each entry of choosed is parsed as an index into chooseds. For example,
                    // entries "0" and "2" for schools with ids 7 and 12 give "7,12", with no
                    // trailing comma.
                    String dbids = "";
                    for (int i = 0; i < AddDiffSchoolsAdapter.choosed.size(); i++) {
                        if (i < AddDiffSchoolsAdapter.choosed.size() - 1) {
                            dbids = dbids + chooseds.get(Integer.parseInt(AddDiffSchoolsAdapter.choosed.get(i))).getId() + ",";
                        } else {
                            dbids = dbids + chooseds.get(Integer.parseInt(AddDiffSchoolsAdapter.choosed.get(i))).getId();
                        }
                    }
                    Intent intent = new Intent(activity, SchoolsDuib.class);
                    intent.putExtra("schools_id", dbids);
                    startActivity(intent);
                }
                break;
            case R.id.bj:
                lin_bj.setVisibility(View.VISIBLE);
                bianj.setVisibility(View.INVISIBLE);
                addDiffSchools.isDel = true;
                addDiffSchools.notifyDataSetChanged();
                break;
            // Clears both lists, rebuilds the now-empty view, and notifies receivers of the
            // changduib action that the selection changed.
            case R.id.clear:
                chooseds.clear();
                AddDiffSchoolsAdapter.choosed.clear();
                setDate();
                Intent intent=new Intent();
                intent.setAction("changduib");
                activity.sendBroadcast(intent);
                break;
        }
    }

    /**
     * Builds a new adapter each time from the current names, and shows the no-data text instead of
     * the bottom bar when chooseds is empty.
     */
    private void setDate() {
        strings.clear();
        for (int i = 0; i < chooseds.size(); i++) {
            strings.add(chooseds.get(i).getName());
        }
        addDiffSchools = new AddDiffSchoolsAdapter(activity, strings);
        addlist_schools.setAdapter(addDiffSchools);
        if (chooseds.size() == 0) {
            diff_buttom_bar.setVisibility(View.GONE);
            nodata.setVisibility(View.VISIBLE);
        } else {
            diff_buttom_bar.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume, because setDate has not yet created an adapter.
        if (addDiffSchools != null) {
            addDiffSchools.notifyDataSetChanged();
        }

        setDate();
    }

    @Override
    protected void onDestroy() {
        // Stores the current chooseds as a JSON array under duschools each time the screen is
        // destroyed.
        Tools.setXmlCanchsValues(activity, "duschools", JSONArray.toJSONString(chooseds));
        super.onDestroy();
    }
}

package com.velvavan.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velvavan.adapter.AddDiffSchoolsAdapter;
import com.velvavan.entity.SchoolEntity;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

import java.util.ArrayList;

/**
 * 添加对比学校：从对比表(SchoolsDiffActivity.chooseds)中选一所未在对比中的学校，
 * 交给 SchoolsDuib.addId 后返回
 */
public class AddDiffSchool extends ActivityParent implements AdapterView.OnItemClickListener {
    private ArrayList<Integer> positions = new ArrayList<>();

    @Override
    public int setContentView() {
        return R.layout.adddiffschool;
    }

    @Override
    public void afertOp() {
        title_content.setText("添加对比学校");
        setBacktoFinsh(R.drawable.blue_back);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < SchoolsDiffActivity.chooseds.size(); i++) {
            if (!AddDiffSchoolsAdapter.choosed.contains(i + "")) {
                positions.add(i);
                names.add(SchoolsDiffActivity.chooseds.get(i).getName());
            }
        }
        ListView list = (ListView) contentView.findViewById(R.id.add_diff_list);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
        contentView.findViewById(R.id.nodata).setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = positions.get(position);
        SchoolEntity entity = SchoolsDiffActivity.chooseds.get(index);
        AddDiffSchoolsAdapter.choosed.add(index + "");
        SchoolsDuib.addId = entity.getId() + "";
        finish();
    }
}

/*
 * Lists the names of schools held in the shared SiftSchools.chooseds list and lets the user
 * compare two of them or empty the list. Each time the fragment becomes visible, the names are
 * copied again and a new AddDiffSchoolsAdapter is set. The edit and cancel buttons show or hide
 * the edit bar and switch the adapter's isDel flag. The compare button opens WzDetail with a
 * comparison URL built from the first two picked entries.
 */
package com.velvavan.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velvavan.activity.SiftSchools;
import com.velvavan.activity.WzDetail;
import com.velvavan.adapter.AddDiffSchoolsAdapter;
import com.velvavan.parent.FragmentParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;

public class SchoolsDiffFragment extends FragmentParent implements
		OnClickListener {

	private ListView addlist_schools;
	/**
	 * Names in the same order as chooseds, so adapter positions are also indices into chooseds.
	 */
	private ArrayList<String> strings=new ArrayList<String>();
	private Button bianj,cancle,clear,start_duib;
	private AddDiffSchoolsAdapter addDiffSchools;
	private LinearLayout lin_bj;
	@Override
	public int setContentView() {
		return R.layout.schooldiff;
	}

	@Override
	public void init() {

		addlist_schools = (ListView) contentView.findViewById(R.id.addlist_schools);
		bianj = (Button) contentView.findViewById(R.id.bj);
		cancle = (Button) contentView.findViewById(R.id.cancle);
		clear = (Button) contentView.findViewById(R.id.clear);
		start_duib = (Button) contentView.findViewById(R.id.start_duib);
		lin_bj=(LinearLayout) contentView.findViewById(R.id.lin_bj);
		bianj.setOnClickListener(this);
		cancle.setOnClickListener(this);
		clear.setOnClickListener(this);
		start_duib.setOnClickListener(this);
		
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser) {
		setDate();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * Rebuilds the name list from chooseds and replaces the adapter, which also drops any picks
	 * made in the old one.
	 */
	private void setDate() {
		strings.clear();
		for (int i = 0; i < SiftSchools.chooseds.size(); i++) {
			strings.add(SiftSchools.chooseds.get(i).getName());
		}
		addDiffSchools=new AddDiffSchoolsAdapter(getActivity(),strings);
		addlist_schools.setAdapter(addDiffSchools);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start_duib:
			// Needs at least two picks and uses only the first two, whose stored positions are
			// parsed back into indices into chooseds.
			if(!addDiffSchools.choosed.isEmpty()&&addDiffSchools.choosed.size()>1)
			{
				    Intent intent=new Intent(activity,WzDetail.class);
				    intent.putExtra("url", "http://a.app.example/schools/compare?first_id="+SiftSchools.chooseds.get(Integer.parseInt(addDiffSchools.choosed.get(0))).getId()+"&second_id="+SiftSchools.chooseds.get(Integer.parseInt(addDiffSchools.choosed.get(1))).getId());
					intent.putExtra("title", "对比结果");
					startActivity(intent);
			}
			else
			{
				Tools.showTip(activity, "必须选择两个对比项");
			}
			break;
		// Shows the edit bar and hides the edit button; notifyDataSetChanged redraws the rows with
		// isDel on.
		case R.id.bj:
			lin_bj.setVisibility(LinearLayout.VISIBLE);
			bianj.setVisibility(LinearLayout.INVISIBLE);
			addDiffSchools.isDel = true;
			addDiffSchools.notifyDataSetChanged();
			break;
		case R.id.clear:
			// Empties the list shared with SiftSchools, redraws, then broadcasts the "changduib"
			// action for any receiver registered for it.
			SiftSchools.chooseds.clear();
			setDate();
			Intent intent=new Intent();
			intent.setAction("changduib");
			activity.sendBroadcast(intent);
			break;
		case R.id.cancle:
			lin_bj.setVisibility(LinearLayout.INVISIBLE);
			bianj.setVisibility(LinearLayout.VISIBLE);
			addDiffSchools.isDel = false;
			addDiffSchools.notifyDataSetChanged();
			break;
		}
	}

}

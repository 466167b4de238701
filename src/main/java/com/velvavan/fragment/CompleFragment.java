/*
 * Lists the names of schools in the shared static Content.school_list and lets the user compare,
 * edit or clear them. setDate rebuilds the names and a fresh adapter each time, and onResume calls
 * it, so changes made to the shared list elsewhere show on return. Picks live in the adapter's
 * static choosed list as string positions into school_list. The compare button turns them into
 * comma-joined ids for SchoolsDuib. setDate relies on views bound in init.
 */
package com.velvavan.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvavan.activity.SchoolsDuib;
import com.velvavan.adapter.AddDiffSchoolsAdapter;
import com.velvavan.content.Content;
import com.velvavan.entity.SchoolEntity;
import com.velvavan.parent.FragmentParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;

/**
 * 对比表
 * **/
public class CompleFragment extends FragmentParent implements View.OnClickListener {
	private ListView addlist_schools;// 添加学校的list
	private Button bianj;//编辑
	private Button cancle;//取消
	private Button clear;//清空
	private Button start_duib;//开始对比
	private LinearLayout  lin_bj;
	private RelativeLayout diff_buttom_bar;
	public static ArrayList<SchoolEntity> chooseds = new ArrayList<>();
	private ArrayList<String> strings = new ArrayList<>();
	private AddDiffSchoolsAdapter addDiffSchools;
	private TextView nodata;

	public void set() {
		Log.i("content", "Content.school_list.size()======" + Content.school_list.size());

		setDate();
	}

	@Override
	public int setContentView() {
		return R.layout.schooldiff;
	}

	@Override
	public void init() {
		addlist_schools=(ListView) contentView.findViewById(R.id.addlist_schools);
		bianj=(Button) contentView.findViewById(R.id.bj);
		cancle=(Button) contentView.findViewById(R.id.cancle);
		clear=(Button) contentView.findViewById(R.id.clear);
		start_duib=(Button) contentView.findViewById(R.id.start_duib);
		diff_buttom_bar=(RelativeLayout) contentView.findViewById(R.id.diff_buttom_bar);
		nodata=(TextView)contentView.findViewById(R.id.nodata);
		lin_bj=(LinearLayout)contentView.findViewById(R.id.lin_bj);
		bianj.setOnClickListener(this);
		cancle.setOnClickListener(this);
		clear.setOnClickListener(this);
		start_duib.setOnClickListener(this);
	}
	/**
	 * strings is cleared first because the field is reused on every call; otherwise names would
	 * repeat. With no schools the bottom bar hides and the nodata text shows.
	 */
	private void setDate() {
		strings.clear();
		for (int i = 0; i < Content.school_list.size(); i++) {
			strings.add(Content.school_list.get(i).getName());
		}
		addDiffSchools = new AddDiffSchoolsAdapter(activity, strings);
		addlist_schools.setAdapter(addDiffSchools);
		if(Content.school_list.size()==0){
			diff_buttom_bar.setVisibility(View.GONE);
			nodata.setVisibility(View.VISIBLE);
		}else{
			diff_buttom_bar.setVisibility(View.VISIBLE);
			nodata.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Cancel leaves edit mode: it hides the edit bar, shows the edit button and redraws
			// rows with isDel off.
			case R.id.cancle://取消
				lin_bj.setVisibility(View.INVISIBLE);
				bianj.setVisibility(View.VISIBLE);
				addDiffSchools.isDel=false;
				addDiffSchools.notifyDataSetChanged();
				break;
			case R.id.start_duib:
				// size()>1 already implies a non-empty list, so at least two picks are needed.
				// Each pick is parsed as an index into school_list and mapped to its id: picks "0"
				// and "2" whose schools have ids 5 and 9 give "5,9".
				if(!AddDiffSchoolsAdapter.choosed.isEmpty()&&AddDiffSchoolsAdapter.choosed.size()>1){
					String dbids="";
					for (int i = 0; i < AddDiffSchoolsAdapter.choosed.size(); i++) {
						// A comma follows every id except the last.
						if(i<AddDiffSchoolsAdapter.choosed.size()-1){
							dbids+= Content.school_list.get(Integer.parseInt(AddDiffSchoolsAdapter.choosed.get(i))).getId() + ",";
						}else{
							dbids+= Content.school_list.get(Integer.parseInt(AddDiffSchoolsAdapter.choosed.get(i))).getId() ;
						}
					}
					Intent intent = new Intent(activity, SchoolsDuib.class);
					intent.putExtra("schools_id", dbids);
					startActivity(intent);
				}else{
					Tools.showTip(activity, "必须选择两个对比项");
				}
				break;
			// The reverse of cancel: it redraws rows with isDel on.
			case R.id.bj://编辑
				lin_bj.setVisibility(View.VISIBLE);
				bianj.setVisibility(View.INVISIBLE);
				addDiffSchools.isDel=true;
				addDiffSchools.notifyDataSetChanged();
				break;
			// Empties the shared list and rebuilds the view so nodata appears, then broadcasts the
			// changduib action for other receivers.
			case R.id.clear:
				Content.school_list.clear();
				Content.school_list.clear();
				setDate();
				Intent intent = new Intent();
				intent.setAction("changduib");
				activity.sendBroadcast(intent);
				break;
			default:
				break;
		}
	}

	@Override
	public void onResume() {
		Log.i("set", "set");
			super.onResume();
			// The old adapter is notified, but setDate then installs a new one built from the
			// current school_list.
			if (addDiffSchools != null) {
				addDiffSchools.notifyDataSetChanged();
			}
		setDate();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the static list means the picked schools do not outlive this fragment; any
		// other reader of Content.school_list sees it empty afterwards.
		Content.school_list.clear();
	}
}

/*
 * Shows a paged school ranking that is filtered by one of four year tabs and by one of eleven
 * country entries placed in the list header. Clicking a tab or a country, pulling to refresh, or
 * loading the footer sets page and calls getData, which requests countryName, page and
 * str_years[year]. responseListener parses the reply into sc_list, which the adapter shows, and
 * then sets the footer and the no-data view. The page, year, countryName, sc_list and adapter
 * fields are shared state between the click handlers and the callbacks.
 */
package com.velvavan.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.view.pullview.AbPullToRefreshView;
import com.velvavan.activity.SchoolsRank;
import com.velvavan.adapter.SiftSchoolsAdapter;
import com.velvavan.data.Data;
import com.velvavan.entity.SchoolEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.FragmentListParent;
import com.velvavan.velvavan.R;

import java.util.ArrayList;

/**
 * @描述：全部学校排名
 *
 **/
public class SchoolsRankFragment extends FragmentListParent implements View.OnClickListener,AdapterView.OnItemClickListener{
	
	
	private SiftSchoolsAdapter adapter;
	/**
	 * This is the 1-based page sent with each request. A filter change or a header refresh resets
	 * it to 1, a footer load increments it, and a failed request steps it back.
	 */
	private int page=1;
	/**
	 * This is an index into str_years from 0 to 3, set by the year tabs, so 0 sends "2016".
	 */
	private int year=0;
	/**
	 * This holds the entry count of the last response. A count of 10 or more is treated as a full
	 * page, so more may follow.
	 */
	private int reshNum;
	private TextView nodata,rank_years0,rank_years1,rank_years2,rank_years3;
	public ImageView search;
	
	private View header;
	/**
	 * This is the backing list shared with the adapter. It is cleared whenever a filter changes.
	 */
	private ArrayList<SchoolEntity> sc_list=new ArrayList<SchoolEntity>();
    
    @Override
	public int setContentView() {
		return R.layout.allschools;
	}
	
	@Override
	public void init() {
		// These inherited fields are set here, before the parent's init() runs.
		contentList = (ListView) contentView.findViewById(R.id.all_inschools);
		mAbPullToRefreshView = (AbPullToRefreshView) contentView.findViewById(R.id.pullrefreshView);
		super.init();
		nodata=(TextView) contentView.findViewById(R.id.nodata);
		rank_years0=(TextView) contentView.findViewById(R.id.rank_years0);	
		rank_years1=(TextView) contentView.findViewById(R.id.rank_years1);	
		rank_years2=(TextView) contentView.findViewById(R.id.rank_years2);	
		rank_years3=(TextView) contentView.findViewById(R.id.rank_years3);	
		
		// The first tab starts selected to match year=0.
		rank_years0.setSelected(true);
		
		header=LayoutInflater.from(activity).inflate(R.layout.rank_country_heder, null);
		
		rank_years0.setOnClickListener(this);
		rank_years1.setOnClickListener(this);
		rank_years2.setOnClickListener(this);
		rank_years3.setOnClickListener(this);
		
		adapter = new SiftSchoolsAdapter(sc_list);
		// The header sits at list position 0, which is why onItemClick subtracts one.
		contentList.addHeaderView(header);
		contentList.setAdapter(adapter);
		
		// The first country entry and its children start selected to match the default
		// countryName. Every entry gets clickListener.
		for (int i = 0; i < rank_country.length; i++) {
			if(i==0){
				View v=header.findViewById(rank_country[i]);
				ViewGroup group=(ViewGroup) v;
				for (int j = 0; j < group.getChildCount(); j++) {
					group.getChildAt(j).setSelected(true);
				}
			}
			header.findViewById(rank_country[i]).setOnClickListener(clickListener);
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Data loads only when the fragment becomes visible with an empty list, so later
		// visibility changes keep the rows already loaded.
		if(isVisibleToUser&&sc_list.size()<1){
			getData();	
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
	private void getData() {
		RequestInfo.getSchoolRank(activity, countryName, page, str_years[year], responseListener);
	}
	
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// A footer load requests the next page. If it fails, onFailure restores the previous page
		// number.
		page++;
		getData();
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		page = 1;
		getData();
	}

	@Override
	public void onClick(View v) {
		// Clicking the tab that is already selected does nothing. Otherwise all four tabs are
		// cleared and only the clicked one is selected.
		if(!v.isSelected()){
			rank_years0.setSelected(false);	
			rank_years1.setSelected(false);	
			rank_years2.setSelected(false);	
			rank_years3.setSelected(false);	
			
			v.setSelected(!v.isSelected());
			
			switch (v.getId()) {
			case R.id.rank_years0:
				year=0;
				break;
			case R.id.rank_years1:
				year=1;
				break;
			case R.id.rank_years2:
				year=2;
				break;
			case R.id.rank_years3:
				year=3;
				break;
			default:
				break;
			}
			
			// The footer is removed and the rows are cleared so that the new year's results start
			// at page 1 with no stale rows.
			if (contentList.getFooterViewsCount() > 0) 
			{
				contentList.removeFooterView(footView);
			}
			sc_list.clear();
			adapter.notifyDataSetChanged();
			page=1;
			getData();
		}
		
	}

	/**
	 * The order of these years matches rank_years0 to rank_years3.
	 */
	private String[] str_years={"2016","2015","2014","2013"};
	private int[] rank_country = { R.id.c_sj, R.id.c_mg, R.id.c_yg,
			R.id.c_jnd, R.id.c_adly, R.id.c_fg, R.id.c_rb, R.id.c_hg, R.id.c_dg,
			R.id.c_xjp, R.id.c_ydl };
	private String countryName="世界";
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (!v.isSelected()) {
				// This deselects every country entry and its first two children, so each entry
				// needs at least two children.
				for (int i = 0; i < rank_country.length; i++) {
					ViewGroup group = (ViewGroup) header.findViewById(rank_country[i]);
					group.setSelected(false);
					for (int j = 0; j < 2; j++) {
						group.getChildAt(j).setSelected(false);
					}
				}
				v.setSelected(true);
				
				ViewGroup group = (ViewGroup) v;
				// countryName takes the text of the TextView child, and the last TextView wins if
				// there are several.
				for (int i = 0; i < group.getChildCount(); i++) {
					group.getChildAt(i).setSelected(true);
					if(group.getChildAt(i) instanceof TextView){
						countryName=((TextView)group.getChildAt(i)).getText().toString();
					}
				}
				if (contentList.getFooterViewsCount() > 0) 
				{
					contentList.removeFooterView(footView);
				}
				sc_list.clear();
				adapter.notifyDataSetChanged();
				page=1;
				getData();
			}
		}
	};
	
	OhStringCallbackListener responseListener=new OhStringCallbackListener() {
		
		@Override
		public void onSuccess(String result) {
			ArrayList<SchoolEntity> sc_list2 = Data.sxData(result);
			// Page 1 replaces the existing rows, while later pages append to them.
			if (page == 1&&sc_list.size()>0) {
				sc_list.clear();
			}

			reshNum = sc_list2.size();

			// For example, 7 entries on page 3 calls setNone, zeroes reshNum and appends all 7.
			if (reshNum >= 10) {
				setListFoot();
				footView.setText("正在推荐中...");
				nodata.setVisibility(View.GONE);
			} else if(reshNum < 10){
				 setNone();
				 reshNum = 0;
			}else if(sc_list2.size()==0){
				return;
			}
			
			sc_list.addAll(sc_list2);
			
			if(sc_list.size()==0){
				nodata.setVisibility(View.VISIBLE);
				if (mAbPullToRefreshView.isPullRefreshing()) {
					mAbPullToRefreshView.onHeaderRefreshFinish();
				}
				return;
			}else{
				nodata.setVisibility(View.GONE);
				
				// On page 1 a fresh adapter is set over sc_list and the item listener is attached.
				// Later pages only notify the adapter.
				if(page==1){
					adapter=new SiftSchoolsAdapter(sc_list);
					contentList.setAdapter(adapter);	
					contentList.setOnItemClickListener(SchoolsRankFragment.this);
				}else if(adapter!=null){
					adapter.notifyDataSetChanged();
				}
				
				if (mAbPullToRefreshView.isPullRefreshing())  
		        {  
					mAbPullToRefreshView.onHeaderRefreshFinish(); 
		              
		        }  
			}
		}
		
		@Override
		public void onFinish() {
			
		}
		
		@Override
		public void onFailure(int statusCode, String content,
				Throwable error) {
			// Stepping page back means the next footer load retries the same page. Page 1 is never
			// lowered.
			if (page > 1) {
				page--;
			}
			if (mAbPullToRefreshView.isPullRefreshing()) {
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}
			
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the list has a header view, so list positions are shifted by one
		int index = position - 1;
		if (index < 0 || index >= sc_list.size()) {
			return;
		}
		// This opens SchoolsRank with the id and name of the tapped school.
		Intent intent=new Intent(activity,SchoolsRank.class);
		intent.putExtra("id", sc_list.get(index).getId());
		intent.putExtra("name", sc_list.get(index).getName());
		startActivity(intent);
	}
}

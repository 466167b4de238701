/*
 * Shows a paged list of schools filtered by country, fetched from RequestInfo.getAllSchoolSift
 * into a pull-to-refresh RecyclerView. A strip of tabs and a popup of radio buttons, both built
 * from SchoolsHomeFragment.school_name, choose the country. The shared fields page and choosed
 * carry the current page and country index into getData, and the response listener reads page
 * again to decide whether to replace or append to sc_list. Tab clicks, popup picks and header
 * refresh reset page to 1 before fetching, while a footer load advances it. Tapping a row opens
 * WzDetail for that school.
 */
package com.velvavan.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.obbevio.util.AbViewUtil;
import com.obbevio.view.pullview.AbPullToRefreshView;
import com.obbevio.view.pullview.AbPullToRefreshView.OnFooterLoadListener;
import com.obbevio.view.pullview.AbPullToRefreshView.OnHeaderRefreshListener;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.activity.WzDetail;
import com.velvavan.adapter.SiftSchoolsAdapter;
import com.velvavan.data.Data;
import com.velvavan.entity.SchoolEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.ColumnHorizontalScrollView;
import com.velvavan.parent.FragmentParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.io.Serializable;
import java.util.ArrayList;

public class AllSchoolsFragment extends FragmentParent implements OnClickListener,
		OnHeaderRefreshListener, OnFooterLoadListener {

	private RecyclerView all_inschools;
	private SiftSchoolsAdapter adapter;
	private RecyclerView.LayoutManager mLayoutManager;
	private AbPullToRefreshView mAbPullToRefreshView = null;
	public ImageView shade_left;
	public ImageView shade_right;
	private LinearLayout mRadioGroup_content;
	private RelativeLayout rl_column;
	private ColumnHorizontalScrollView mColumnHorizontalScrollView;
	private ImageView more;

	/** 屏幕宽度 */
	private int mScW;
	/** 当前选中的栏目 */
	private int columnSelectIndex = 0;

	/**
	 * Supplies the layout resource whose views init later looks up through contentView.
	 */
	@Override
	public int setContentView() {
		return R.layout.allschools;
	}

	/**
	 * One-based page sent with each request; a response that arrives while this is 1 replaces
	 * sc_list instead of appending to it.
	 */
	private int page = 1;
	/**
	 * Index into SchoolsHomeFragment.school_name of the current country, also used to preselect
	 * the matching radio button in the popup.
	 */
	private int choosed = 0;
	/**
	 * Backs both the adapter and the row click handler, so a clicked position indexes straight
	 * into it; only a page-1 response empties it.
	 */
	private ArrayList<SchoolEntity> sc_list=new ArrayList<SchoolEntity>();
	/**
	 * Views must be found and the pull view wired before getData runs, because the response
	 * listener uses all_inschools and mAbPullToRefreshView when the reply comes back.
	 */
	@Override
	public void init() {
		mScW = Tools.getScreenWH(getActivity())[0];
		shade_left=(ImageView) contentView.findViewById(R.id.shade_left);
		shade_right=(ImageView) contentView.findViewById(R.id.shade_right);
		mRadioGroup_content = (LinearLayout) contentView
				.findViewById(R.id.mRadioGroup_content);
		rl_column = (RelativeLayout) contentView.findViewById(R.id.rl_column);
		more=(ImageView) contentView.findViewById(R.id.more);
		mColumnHorizontalScrollView = (ColumnHorizontalScrollView) contentView
				.findViewById(R.id.mColumnHorizontalScrollView);
		mColumnHorizontalScrollView.setParam(getActivity(),
				mScW, mRadioGroup_content, shade_left ,shade_right  , more , rl_column);
		initTabColumn();
		all_inschools = (RecyclerView) contentView.findViewById(R.id.all_inschools);
		mAbPullToRefreshView = (AbPullToRefreshView) contentView
				.findViewById(R.id.pullrefreshView);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		// Header and footer get the same rotating drawable and progress image, so both indicators
		// look alike.
		mAbPullToRefreshView.getHeaderView()
				.setHeaderProgressBarDrawable(
						getResources()
								.getDrawable(R.drawable.animtion_rote));
		mAbPullToRefreshView.getHeaderView().setProgressHeader(
				getResources().getDrawable(R.drawable.blew_load), 0, 0);
		mAbPullToRefreshView.getHeaderView().setProgressWH(70);

		mAbPullToRefreshView.getFooterView()
				.setFooterProgressBarDrawable(
						getResources()
								.getDrawable(R.drawable.animtion_rote));
		mAbPullToRefreshView.getFooterView().setProgressHeader(
				getResources().getDrawable(R.drawable.blew_load));
		mAbPullToRefreshView.getFooterView().setProgressWH(70);
		
		more.setOnClickListener(this);
		// The layout manager is set before the first fetch, so the adapter created in onSuccess
		// has a manager to lay it out.
		schools();
		getData();
	}

	/**
	 * Fetches again whenever the tab is shown with an empty list, so a failed or empty first load
	 * is retried on each visit.
	 */
	@SuppressLint("NewApi")
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser && sc_list.size() < 1) {
			getData();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * Uses a vertical LinearLayoutManager; setHasFixedSize tells RecyclerView that adapter changes
	 * do not change the list view's own size.
	 */
	private void schools() {
		all_inschools.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(activity);
		((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
		all_inschools.setLayoutManager(mLayoutManager);
	}

	/**
	 * The request is asynchronous, so onSuccess sees page as it is when the reply arrives, not as
	 * it was when this was sent.
	 */
	private void getData() {
		AbRequestParams params = new AbRequestParams();
		params.put("country",
				SchoolsHomeFragment.word(SchoolsHomeFragment.school_name[choosed]));
		params.put("page", page + "");
		RequestInfo.getAllSchoolSift(activity, params, responseListener);
	}

	/**
	 * onFailure only steps a failed later page back, so onFinish is what closes the pull
	 * indicator after a failed request.
	 */
	AbStringHttpResponseListener responseListener = new AbStringHttpResponseListener() {

		@Override
		public void onStart() {

		}

		@Override
		public void onFinish() {
			if (mAbPullToRefreshView.isPullLoading()) {
				mAbPullToRefreshView.onFooterLoadFinish();
			} else if (mAbPullToRefreshView.isPullRefreshing()) {
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}
		}

		// Rolls back only later pages, so a failed footer load is retried with the same number: if
		// page 3 fails, page drops to 2 and the next footer load asks for 3 again.
		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
			if (page > 1) {
				page--;
			}
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			
			// Page 1 replaces the list and later pages append; a refresh after scrolling to page 3
			// drops all three earlier pages.
			if(page==1)
			{
				sc_list.clear();
			}
			// Whatever Data.sxData parses from the response body is appended in order after any
			// entries already held.
			sc_list.addAll(Data.sxData(content));
			// Page 1 builds a fresh adapter and click handler, while later pages only notify the
			// adapter from the last page 1, or build one if no page 1 has loaded yet.
			if(page==1 || adapter==null)
			{
				adapter=new SiftSchoolsAdapter(sc_list, activity);
				all_inschools.setAdapter(adapter);
				
				adapter.setOnItemClick(new RecyListViewOnItemClick() {
					
					@Override
					public void onItemClick(View view, int position) {
						// Rows whose id is 0 are not opened.
						if(sc_list.get(position).getId()!=0)
						{
							Intent intent=new Intent(activity,WzDetail.class);
						    intent.putExtra("url", "http://a.app.example/schools/"+sc_list.get(position).getId());
					        // The cast selects the Serializable overload of putExtra, so
					        // SchoolEntity must be serializable at runtime.
					        intent.putExtra("entity", (Serializable)sc_list.get(position));
							intent.putExtra("title", "学校详情");
							intent.putExtra("duib", "");
							startActivity(intent);
					    
						}
					}
				});
			}
			else
			{
				adapter.notifyDataSetChanged();
			}
			
			// Closes the active indicator here as well as in onFinish.
			if (mAbPullToRefreshView.isPullLoading()) {
				mAbPullToRefreshView.onFooterLoadFinish();
			} else if (mAbPullToRefreshView.isPullRefreshing()) {
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}
		}
	};

	/**
	 * Builds one TextView tab per school_name entry, preselecting the one at columnSelectIndex;
	 * clicking a tab marks only that tab, stores its index in choosed, resets page to 1 and
	 * fetches.
	 */
	private void initTabColumn() {
		// Clearing first keeps repeated calls from adding a second set of tabs.
		mRadioGroup_content.removeAllViews();
		int count = SchoolsHomeFragment.school_name.length;
		mColumnHorizontalScrollView.setParam(getActivity(),
				mScW, mRadioGroup_content, shade_left , shade_right, more, rl_column );
		for (int i = 0; i < count; i++) {
			TextView tabView = (TextView) LayoutInflater.from(
					getActivity()).inflate(R.layout.textview, null);
			tabView.setTextSize(15);
			tabView.setText(SchoolsHomeFragment.school_name[i]);
			tabView.setTextColor(getResources().getColorStateList(
					R.color.selector_tips));
			tabView.setBackgroundResource(R.drawable.selectot_tips);
			LayoutParams params = new LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			// Converts a 20dp gap to pixels for the space after each tab.
			params.rightMargin = AbViewUtil.dp2px(activity, 20);
			tabView.setLayoutParams(params);
			if (columnSelectIndex == i) {
				tabView.setSelected(true);
			}
			// The anonymous listener can only capture a final local, so this holds the tab's index
			// for its click.
			final int num=i;
			tabView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Matches by view identity, so exactly the clicked tab ends up selected.
					for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
						TextView child = (TextView) mRadioGroup_content.getChildAt(i);
						if (child != v){
							child.setSelected(false);
						}
						else
						{
							child.setSelected(true);
						}
					}
				choosed=num;
					page=1;
					getData();
				}
			});
			// Adding at index i keeps child order equal to school_name order, which selectTab and
			// the popup rely on when they address tabs by index.
			mRadioGroup_content.addView(tabView, i);
		}
	}

	/**
	 * Centres the chosen tab on screen by scrolling to left + width / 2 − mScW / 2; a tab at left
	 * 600 and 100 wide on a 720-wide screen scrolls to 290. It then marks only that tab selected.
	 */
	private void selectTab(int tab_postion) {
		columnSelectIndex = tab_postion;
		for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
			View checkView = mRadioGroup_content.getChildAt(tab_postion);
			int width = checkView.getMeasuredWidth();
			int left = checkView.getLeft();
			mColumnHorizontalScrollView.smoothScrollTo(left + width / 2 - mScW / 2, 0);
		}
		for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
			TextView checkView = (TextView) mRadioGroup_content.getChildAt(j);
			boolean ischeck = (j == tab_postion) ? true : false;
			checkView.setSelected(ischeck);
		}
	}

	/**
	 * Advances the page before fetching; onFailure steps it back if this request fails.
	 */
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		page++;
		getData();

	}

	/**
	 * Resetting to page 1 makes the next successful response replace the whole list.
	 */
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		page = 1;
		getData();
	}

	/**
	 * Only the more button is given this listener, so any click here opens the country popup.
	 */
	@Override
	public void onClick(View v) {
		popChooseCountry();
	}
	
	/**
	 * Opens a screen-sized popup anchored at the bottom of fr_allschool with one radio button per
	 * school_name entry. left_menu and close_pop only dismiss it, while picking a country
	 * dismisses it, syncs the tab strip, sets choosed, resets page to 1 and fetches.
	 */
	private void popChooseCountry() {
		
		View v=LayoutInflater.from(activity).inflate(R.layout.choosedschoolscountry, null);
		View view=contentView.findViewById(R.id.fr_allschool);
		final PopupWindow popupWindow=new PopupWindow(v);
		popupWindow.setWidth(Tools.getScreenWH(activity)[0]);
		popupWindow.setHeight(Tools.getScreenWH(activity)[1]);
		popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		
		View left_menu=v.findViewById(R.id.left_menu);
		left_menu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		
		TextView close_pop=(TextView) v.findViewById(R.id.close_pop);
		RadioGroup group=(RadioGroup) v.findViewById(R.id.radioGroup);
		
		for (int i = 0; i < SchoolsHomeFragment.school_name.length; i++) {
			RadioButton radioButton=new RadioButton(activity);
			// This check happens before the group listener is attached below, so the preselection
			// does not trigger a fetch.
			if(i==choosed)
			{
				radioButton.setChecked(true);
			}
			radioButton.setPadding(30, 30, 30, 30);
			radioButton.setButtonDrawable(R.drawable.selector_countryradio);
			radioButton.setText(SchoolsHomeFragment.school_name[i]);
			group.addView(radioButton);
		}
	
		close_pop.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		
		group.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				popupWindow.dismiss();
				try {
					// buttons get generated ids, so map the id back to its position
					int index = group.indexOfChild(group.findViewById(checkedId));
					selectTab(index);
					choosed=index;
					page=1;
					getData();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

}

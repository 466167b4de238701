/*
 * Shows one ranking: a header with the ranking's name and description, and a paged list of schools
 * fetched with RequestInfo.getSchoolRankList. The id and name come from the launching intent. init
 * builds the header and the share button, then getData requests the page held in page.
 * callbackListener fills the header from the response record and appends the schools parsed by
 * Data.paimingData. The pull-to-refresh callbacks reset page to 1 or advance it before fetching
 * again.
 */
package com.velvavan.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbViewUtil;
import com.obbevio.view.pullview.AbPullToRefreshView;
import com.velvavan.adapter.SchoolRankListAdapter;
import com.velvavan.data.Data;
import com.velvavan.entity.SchoolEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityListParent;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolsRank extends ActivityListParent implements
		AdapterView.OnItemClickListener {
	private TextView tv, nodata, tv_content;
	private ImageView more;
	private View header;
	private String name;
	/**
	 * id stays -1 if the intent has no "id" extra; page is the page to request; reshNum is the
	 * size of the last page, forced to 0 when that page was short.
	 */
	private int id = -1, page = 1, reshNum = 0;
	private String share_url;
	private SchoolRankListAdapter adapter;private ArrayList<SchoolEntity> sc_list = new ArrayList<SchoolEntity>();
	@Override
	public int setContentView() {
		return R.layout.layout_schoolrank;
	}

	@Override
	public void afertOp() {
		// Both inherited views are assigned before super.afertOp(), so they are already set when
		// the inherited setup runs.
		contentList = (ListView) findViewById(R.id.schoolsranks);
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.pullrefreshView);
		super.afertOp();
		if (getIntent().hasExtra("id")) {
			id = getIntent().getIntExtra("id", -1);
			name = getIntent().getStringExtra("name");
		}
		init();
	}

	private void init() {
		title_content.setText("排名");
		setBacktoFinsh(R.drawable.blue_back);
		nodata = (TextView)findViewById(R.id.nodata);
		// The share icon is made 20 dp square with a right margin of a third of that, e.g. 60 px
		// and 20 px at density 3; the params object is read from other and then set on other_icon.
		int wh = AbViewUtil.dp2px(activity, 20);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) other
				.getLayoutParams();
		layoutParams.width = wh;
		layoutParams.height = wh;
		layoutParams.rightMargin = wh / 3;
		other_icon.setLayoutParams(layoutParams);
		other_icon.setBackgroundResource(R.drawable.school_share);
		other_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (share_url != null)
					ActivityParent.showShare(activity, share_url, name, null);
			}
		});
		header = LayoutInflater.from(activity).inflate(
				R.layout.schoorank_list_header, null);
		contentList.addHeaderView(header);
		tv = (TextView) header.findViewById(io.rong.callkit.R.id.name);
		tv.setText(name);more=(ImageView)header.findViewById(R.id.more);
		adapter = new SchoolRankListAdapter(sc_list);
		contentList.setAdapter(adapter);more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the description between 4 lines and up to 100, turning the arrow to
				// match; more than 4 lines means it is expanded, so it is clamped back.
				if(tv_content.getLineCount()>4){
					tv_content.setMaxLines(4);
					more.setRotation(0);
				}else{tv_content.setMaxLines(100);
					more.setRotation(180);
				}
			}
		});
		getData();
	}

	OhStringCallbackListener callbackListener = new OhStringCallbackListener() {
		@Override
		public void onSuccess(String content) {
			JSONObject obj;
			try {
				obj = new JSONObject(content);
				if (obj.getInt("status") == 200) {
					tv_content = (TextView) header.findViewById(R.id.content);
					JSONObject msJson = obj.getJSONObject("response")
							.getJSONObject("record");
					// org.json reads a JSON null as the string "null", so a missing description is
					// skipped rather than shown.
					if (!msJson.getString("description").equals("null")) {
						tv_content.setText(msJson
								.getString("description"));
						// The line count is only known after layout, so the 4-line clamp and the
						// arrow wait for the first global layout; the listener then removes itself
						// so this runs once.
						tv_content.getViewTreeObserver().addOnGlobalLayoutListener(
										new ViewTreeObserver.OnGlobalLayoutListener() {
											// 一旦layout发生变化，会回调这个方法
											@Override
											public void onGlobalLayout() {
												if (tv_content.getLineCount() > 4) {// 此值只能在该回调方法中获取
													tv_content.setMaxLines(4);
													more.setVisibility(View.VISIBLE);}
												tv_content.getViewTreeObserver()
														.removeGlobalOnLayoutListener(
																this);
											}
										});
					}share_url = msJson.getString("share_url");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The list is parsed even when the status check or header parsing failed.
			ArrayList<SchoolEntity> schools = Data
					.paimingData(content);
			if (page == 1) {
				if (sc_list.size() > 0) {
					sc_list.clear();
				}
			}
			reshNum = schools.size();
			// A page of 10 or more may have more after it, so the footer loader stays on; a
			// shorter page ends paging through setNone.
			if (reshNum >= 10) {
				setListFoot();
				footView.setText("正在推荐中...");
			} else if (reshNum < 10) {
				setNone();
				reshNum = 0;
			}
			sc_list.addAll(schools);
			if(sc_list.size()==0)nodata.setVisibility(View.VISIBLE);else nodata.setVisibility(View.GONE);
			// Page 1 installs a fresh adapter and item listener; later pages only notify the
			// existing adapter.
			if (page == 1) {
				adapter = new SchoolRankListAdapter(sc_list);
				contentList.setAdapter(adapter);
				contentList.setOnItemClickListener(SchoolsRank.this);
			} else
				adapter.notifyDataSetChanged();
			if (mAbPullToRefreshView.isPullRefreshing()) {
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}
		}

		@Override
		public void onFailure(int code, String content, Throwable error) {
			// Undoes the increment from onFooterLoad so the next footer load asks for the same
			// page again; e.g. a failed page 3 leaves page at 2.
			if (page > 1) {
				page--;
			}
			if (mAbPullToRefreshView.isPullRefreshing()) {
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}
		}

		@Override
		public void onFinish() {
		}
	};

	private void getData() {
		RequestInfo.getSchoolRankList(activity, id, page, callbackListener);
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		page++;
		getData();
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		page = 1;
		getData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}

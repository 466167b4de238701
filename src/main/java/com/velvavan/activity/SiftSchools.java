/*
 * Shows a filtered list of schools that another screen passes in, and reloads it page by page from
 * a server URL. setData reads the intent: a title, a base URL, a type that picks the parser,
 * optional info text, and a bundle with the first rows. Pulling the header resets page to 1, and
 * pulling the footer moves to the next page. Both call getData, and responseListener fills the
 * same list the adapter shows. adapter is static; onDestroy clears it only while it still belongs
 * to this screen.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.http.AbStringHttpResponseListener;
import com.obbevio.view.pullview.AbPullToRefreshView;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.adapter.SiftSchoolsAdapter;
import com.velvavan.data.Data;
import com.velvavan.entity.SchoolEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

import java.io.Serializable;
import java.util.ArrayList;

public class SiftSchools extends ActivityParent implements View.OnClickListener,
		com.obbevio.view.pullview.AbPullToRefreshView.OnHeaderRefreshListener,
		com.obbevio.view.pullview.AbPullToRefreshView.OnFooterLoadListener {

	private RecyclerView all_inschools;
	private RecyclerView.LayoutManager mLayoutManager;

	private LinearLayout lin_show;
	private TextView showinfo;

	private AbPullToRefreshView mAbPullToRefreshView = null;

	public static ArrayList<SchoolEntity> chooseds = new ArrayList<SchoolEntity>();

	@Override
	public int setContentView() {
		return R.layout.siftschools;
	}

	@Override
	public void afertOp() {
		title.setBackgroundResource(R.color.blackwhite);
		backto.setCompoundDrawables(getResources().getDrawable(R.drawable.black_back), null, null, null);
		backto.setBackgroundResource(R.drawable.black_back);
		title_content.setText("筛选结果");
		title_content.setTextColor(getResources().getColor(R.color.black));
		other_icon.setBackgroundResource(R.drawable.start);
		init();
	}

	private void init() {
		lin_show = (LinearLayout) findViewById(R.id.lin_show);
		showinfo = (TextView) findViewById(R.id.showinfo);
		all_inschools = (RecyclerView) findViewById(R.id.all_inschools);
		// Both pull listeners are this activity, so header and footer pulls arrive at
		// onHeaderRefresh and onFooterLoad.
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.pullrefreshView);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(getResources().getDrawable(R.drawable.animtion_rote));
		mAbPullToRefreshView.getHeaderView().setProgressHeader(getResources().getDrawable(R.drawable.blew_load), 0, 0);
		mAbPullToRefreshView.getHeaderView().setProgressWH(70);
		mAbPullToRefreshView.getFooterView().setFooterProgressBarDrawable(getResources().getDrawable(R.drawable.animtion_rote));
		mAbPullToRefreshView.getFooterView().setProgressHeader(getResources().getDrawable(R.drawable.blew_load));
		mAbPullToRefreshView.getFooterView().setProgressWH(70);
		// schools gives the RecyclerView its vertical layout manager before setData may attach an
		// adapter.
		schools();
		setData();
	}

	private void setData() {
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("title")) {
				title_content.setText(intent.getStringExtra("title"));
			}

			if (intent.hasExtra("url")) {
				// The stored base ends in "&page=", so getData only appends the number: page 2
				// gives base + "&page=2".
				url = intent.getStringExtra("url") + "&page=";
			}

			if (intent.hasExtra("type")) {
				// Chooses the parser in onSuccess: "gj" or "pm" uses paimingData, "sx" uses
				// sxData, and any other value adds no rows.
				type = intent.getStringExtra("type");
			}
			if (intent.hasExtra("info")) {
				lin_show.setVisibility(View.VISIBLE);
				showinfo.setText(intent.getStringExtra("info"));
			}
			Bundle bundle = null;
			if (intent.hasExtra("bundle")) {
				bundle = intent.getBundleExtra("bundle");
				// The adapter is given this same list object, so the clear and addAll calls in
				// onSuccess change the displayed rows in place before notifyDataSetChanged.
				sc_list = (ArrayList<SchoolEntity>) bundle.getSerializable("data");
				adapter = new SiftSchoolsAdapter(sc_list, SiftSchools.this);
				all_inschools.setAdapter(adapter);
				adapter.setOnItemClick(new RecyListViewOnItemClick() {

					@Override
					public void onItemClick(View view, int position) {
						// Rows whose id is 0 do nothing when tapped.
						if (sc_list.get(position).getId() != 0) {
							Intent intent = new Intent(SiftSchools.this,
									WzDetail.class);
							intent.putExtra("url", "http://app.example/schools/" + sc_list.get(position).getId());
							intent.putExtra("entity", (Serializable) sc_list.get(position));
							intent.putExtra("title", "学校详情");
							intent.putExtra("duib", "");
							startActivity(intent);
						}
					}
				});
			}

		}
	}

	private void schools() {
		all_inschools.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(this);
		((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
		all_inschools.setLayoutManager(mLayoutManager);
	}

	private String url;
	/**
	 * One-based page counter shared by both pull actions and by the success and failure handlers.
	 */
	private int page = 1;
	private String type;
	private ArrayList<SchoolEntity> sc_list;
	/**
	 * Static, so the field outlives this activity; onDestroy releases it only when it is still the
	 * one attached here.
	 */
	public static SiftSchoolsAdapter adapter;

	AbStringHttpResponseListener responseListener = new AbStringHttpResponseListener() {

		@Override
		public void onStart() {
		}

		@Override
		public void onFinish() {
		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
			// Stop whichever pull animation started this request. A failed load-more gives its
			// page number back so the next load-more asks for it again.
			if (mAbPullToRefreshView.isPullLoading()) {
				page--;
				mAbPullToRefreshView.onFooterLoadFinish();
			} else if (mAbPullToRefreshView.isPullRefreshing()) {
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			// A page-1 reply replaces the list rather than adding to it. For example, after a
			// header refresh the old rows are dropped and the first page fills the list again.
			if (page == 1 && sc_list != null) {
				sc_list.clear();
			}
			if (sc_list == null) {
				// No list came with the intent, so there are no rows to update.
			} else if ("gj".equals(type)) {
				sc_list.addAll(Data.paimingData(content));
			} else if ("pm".equals(type)) {
				sc_list.addAll(Data.paimingData(content));
			} else if ("sx".equals(type)) {
				sc_list.addAll(Data.sxData(content));
			}
			// adapter is null when the intent carried no bundle, so there is nothing to redraw.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			// Stops whichever pull animation triggered this request.
			if (mAbPullToRefreshView.isPullLoading()) {
				mAbPullToRefreshView.onFooterLoadFinish();
			} else if (mAbPullToRefreshView.isPullRefreshing()) {
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}
		}
	};

	private void getData() {
		// With page 3 this requests the stored base followed by "3".
		RequestInfo.http(SiftSchools.this, url + page, responseListener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Advanced before the request; onFailure steps it back if the load fails.
		page++;
		getData();
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		page = 1;
		getData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// If a newer SiftSchools has since stored its own adapter, the static one no longer
		// matches this list, so the newer screen keeps it.
		if (adapter != null && all_inschools != null && all_inschools.getAdapter() == adapter) {
			adapter = null;
		}
	}
}

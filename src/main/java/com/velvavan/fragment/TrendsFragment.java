/*
 * Shows a paged article feed in a pull-to-refresh list and caches the first page under "trend",
 * which init parses before any network reply. Header refresh resets to page 1 and footer load
 * advances the page; both post message 0 to mHander, whose runMessage sends the request, using the
 * last entry's date as a cursor for later pages. Replies are parsed by getData on a background
 * executor, and the result is posted back to mHander, which clears the list for page 1, appends,
 * and updates the adapter and empty view. The isDataFinsh flag makes getData drop new content
 * while an earlier parse is still pending.
 */
package com.velvavan.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbStringHttpResponseListener;
import com.obbevio.task.AbThreadFactory;
import com.obbevio.view.pullview.AbPullToRefreshView;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.activity.Search;
import com.velvavan.activity.WzDetail;
import com.velvavan.adapter.TrendsListViewAdapter;
import com.velvavan.data.DisLikeIdsData;
import com.velvavan.entity.WzEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyListView;
import com.velvavan.parent.FragmentListParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrendsFragment extends FragmentListParent implements
		AdapterView.OnItemClickListener {

	/**
	 * The parse thread never touches this list; it is changed only in the runnable posted to
	 * mHander and by the dislike callback.
	 */
	private List<WzEntity> wzEntities = new ArrayList<WzEntity>();
	/**
	 * Page number sent with the request; page 1 means a refresh, which also controls caching, list
	 * clearing and adapter rebuilding.
	 */
	private int newPpager = 1;
	private TrendsListViewAdapter adapter;
	private boolean isResh = false;// 是否是下拉刷新
	/**
	 * Stays true until the first header or footer load, so setUserVisibleHint refreshes by itself
	 * only before any load has happened or while the list is empty.
	 */
	private boolean isLoadData = true;
	/**
	 * False while a getData parse is pending; runMessage case 3 sets it back to true.
	 */
	private boolean isDataFinsh=true;
	private LinearLayout nodata;
	private Button nodata_Resh;
	private ImageView loadlogo;
	private TextView tj_num;
	/**
	 * Number of records in the last parsed reply, counted before disliked ids are skipped; case 4
	 * uses it for the footer and onFinsh for the banner.
	 */
	private int reshNum;
	private LinearLayout lin_resh_news;
	private LinearLayout searchView;
	private LinearLayout cz_title;

	@Override
	public void fontChang(Intent intent) {
		if(adapter!=null)
			adapter.notifyDataSetChanged();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// After 800 ms, message 1 starts a header refresh.
		if (isVisibleToUser && ((mAbPullToRefreshView != null && isLoadData) || (contentList!=null&&contentList.getChildCount() == 0))) {
			mHander.postDelayed(new Runnable() {
				@Override
				public void run() {
					mHander.obtainMessage(1).sendToTarget();
				}
			}, 800);
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public int setContentView() {
		return R.layout.trends;
	}

	@Override
	public void init() {
		contentList = (MyListView) contentView.findViewById(R.id.trendslist);
		mAbPullToRefreshView = (AbPullToRefreshView) contentView
				.findViewById(R.id.refreshView);
		super.init();
		nodata = (LinearLayout) contentView.findViewById(R.id.nodata);
		nodata_Resh = (Button) contentView.findViewById(R.id.nodata_resh);
		loadlogo = (ImageView) contentView.findViewById(R.id.loadlogo);
		tj_num = (TextView) contentView.findViewById(R.id.tj_num);
		lin_resh_news = (LinearLayout) contentView
				.findViewById(R.id.lin_resh_news);
		searchView = (LinearLayout) contentView
				.findViewById(R.id.searchView);
		cz_title = (LinearLayout) contentView.findViewById(R.id.cz_title);
		cz_title.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tj_num
				.getLayoutParams();
		params.addRule(RelativeLayout.BELOW, cz_title.getId());
		tj_num.setLayoutParams(params);
		searchView.setOnClickListener(clickListener);
		lin_resh_news.setOnClickListener(clickListener);
		nodata_Resh.setOnClickListener(clickListener);
		contentList.setOnItemClickListener(this);
		// Cached first-page JSON is parsed at init so the list can fill before any network reply.
		laodCanchData();
	}

	private void laodCanchData() {
		String str = Tools.getXmlCanchValues(activity, "trend");
		getData(str);
	}

	@Override
	public void getNews(Intent intent) {
		// Only type 1 triggers a refresh; a missing extra reads as -1 and is ignored.
		if (intent.getIntExtra("type", -1) == 1) {
			mAbPullToRefreshView.headerRefreshing();
		}
	}

	/**
	 * 解析数据
	 * 
	 * @param content
	 */
	private void getData(final String content) {
		AbThreadFactory.getExecutorService().execute(new Runnable() {

			@Override
			public void run() {
				// Runs on the executor thread; empty content, or content arriving while a parse is
				// pending, is dropped without touching the flag.
				if (content == null || content.length() < 1
						|| !isDataFinsh)
					return;
				isDataFinsh=false;
				// The page is captured at the start of the parse, so the posted step uses that
				// value even if newPpager changes before it runs.
				final boolean firstPage = newPpager == 1;
				final List<WzEntity> parsed = new ArrayList<WzEntity>();
				try {
					JSONObject response = new JSONObject(content);
					JSONObject res = response.getJSONObject("response");
					JSONArray records = res.getJSONArray("records");
					reshNum = records.length();
					// Message 4 updates the footer from reshNum on the handler's thread while the
					// records are still being parsed.
					mHander.obtainMessage(4).sendToTarget();
					for (int i = 0; i < reshNum; i++) {
						WzEntity wzEntity = new WzEntity();
						JSONObject record = records.getJSONObject(i);
						// Disliked ids are skipped here but still counted in reshNum.
						if (DisLikeIdsData.isContent(record.getInt("id")))
							continue;
						// A record without images is kept without an image, and the rest of the page is still read.
						JSONArray images = record.optJSONArray("images");
						if (images != null && images.length() > 0)
							wzEntity.setImg_url(images.getString(0));
						wzEntity.setTitle(record.getString("title"));
						wzEntity.setPlNum(record.getString("comments_count"));
						if (record.has("author_img_url")) {
							wzEntity.setUser_img(record.getString("author_img_url"));
						}
						if (record.has("hot_on"))
							wzEntity.setHot(record.getBoolean("hot_on"));
						if (record.has("transimt_num"))
							wzEntity.setTransimt_num(record.getInt("transimt_num"));
						if (record.has("country"))
							wzEntity.setCountry(record.getString("country"));
						if (record.has("author"))
							wzEntity.setType(record.getString("author"));
						else
							wzEntity.setType("");
						wzEntity.setId(record.getString("id"));
						wzEntity.setDate(record.getString("created_at"));
						parsed.add(wzEntity);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				// This post runs even after a JSONException, so records parsed up to that point
				// are still shown and case 3 always clears isDataFinsh.
				mHander.post(new Runnable() {
					@Override
					public void run() {
						if (firstPage)
							wzEntities.clear();
						wzEntities.addAll(parsed);
						runMessage(3);
					}
				});
			}
		});
	}

	/**
	 * 按钮点击事件监听器
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.nodata_resh:
				mAbPullToRefreshView.headerRefreshing();
				break;
			case R.id.lin_resh_news:
				mAbPullToRefreshView.headerRefreshing();
				break;
			case R.id.searchView:
				Intent intent = new Intent(activity, Search.class);
				startAnimActivity(intent);
				break;
			default:
				break;
			}
		}
	};

	AbStringHttpResponseListener responseListener = new AbStringHttpResponseListener() {
		@Override
		public void onStart() {
		}

		@Override
		public void onFinish() {
			// Ends whichever pull animation is running, header or footer.
			loadlogo.setVisibility(View.GONE);
			if (mAbPullToRefreshView.isPullLoading()) {
				mAbPullToRefreshView.onFooterLoadFinish();
			}
			if (mAbPullToRefreshView.isPullRefreshing()) {
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}
		}

		@Override
		public void onFailure(int statusCode, String content,
				Throwable error) {
			// The empty view appears only for these three status codes and only while nothing is
			// shown yet.
			if ((statusCode == 400 || statusCode == 900 || statusCode == 600)
					&& wzEntities.size() < 1)
				nodata.setVisibility(View.VISIBLE);
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			// Only page 1 is cached, so the cache holds the newest first page for laodCanchData.
			if (newPpager == 1)
				Tools.setXmlCanchsValues(activity, "trend", content);
			getData(content);
			loadlogo.setVisibility(View.GONE);
		}
	};

	private void runMessage(int which) {
		switch (which) {
		case 0:
			String date = null;
			// Later pages send the date of the last entry shown, page 1 sends null; e.g. page 3
			// sends "3" and the last entry's date.
			if (newPpager != 1 && wzEntities != null
					&& wzEntities.size() > 0)
				date = wzEntities.get(wzEntities.size() - 1).getDate();
			RequestInfo.getQushi(getActivity(), newPpager + "", Tools.getSharedPreferencesValues(activity, "county"), date, responseListener);
			break;
		case 1:
			mAbPullToRefreshView.headerRefreshing();
			break;
		case 2:
			tj_num.startAnimation(AnimationUtils.loadAnimation(activity,
					R.anim.alpha_out));
			tj_num.setVisibility(View.GONE);
			break;
		case 3:
			if (wzEntities.size() <= 0)
				nodata.setVisibility(View.VISIBLE);
			else
				nodata.setVisibility(View.GONE);
			if (!wzEntities.isEmpty()) {
				if (newPpager == 1) {
					// Page 1 builds a fresh adapter; its dislike callback removes the entry at
					// that position from wzEntities and redraws.
					adapter = new TrendsListViewAdapter(wzEntities, activity);
					adapter.isShowDisLike = true;
					contentList.setAdapter(adapter);
					adapter.setDealItemListen(new RecyListViewOnItemClick() {
						@Override
						public void onItemClick(View view, int position) {
							wzEntities.remove(position);
							adapter.notifyDataSetChanged();
						}
					});
				} else
					adapter.notifyDataSetChanged();
			}
			isResh = false;
			isDataFinsh=true;
			break;
		case 4:
			// Example: a reply of 10 records calls setListFoot and shows the loading text; 3
			// records show "没有数据啦" when fewer than six rows are visible and a footer exists.
			if (reshNum >= 6)
				setListFoot();
			else if (contentList.getChildCount() < 6&&footView!=null) {
				footView.getHeadImage().setVisibility(View.GONE);
				footView.setText("没有数据啦");
			}
			if(reshNum>=6)footView.setText("正在推荐中...");
		// Case 4 reaches this default, which only breaks.
		default:
			break;
		}

	}

	/**
	 * The no-arg constructor binds this handler to the looper of the thread that creates the
	 * fragment; getData depends on it to bring results off the executor thread.
	 */
	private Handler mHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			runMessage(msg.what);
		}
	};

	// 获取数据完成
	@Override
	public void onFinsh(Intent intent) {
		// The banner shows only after a pull-down refresh that returned records while the list is
		// non-empty; message 2 fades it one second after it appears.
		if (isResh&&reshNum!=0&&wzEntities.size()>0)
			mHander.postDelayed(new Runnable() {

				@Override
				public void run() {
					tj_num.setVisibility(View.VISIBLE);
					tj_num.setText("星河为您推荐" + reshNum + "条内容");
					mHander.postDelayed(new Runnable() {

						@Override
						public void run() {
							mHander.obtainMessage(2).sendToTarget();
						}
					}, 1000);
				}
			}, AbPullToRefreshView.finshTime);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A position equal to the list size is the row after the last entry, which opens nothing;
		// other rows turn their title dark grey and open WzDetail.
		if (position != wzEntities.size()) {
			((TextView) view.findViewById(R.id.trend_title))
					.setTextColor(getResources().getColor(
							android.R.color.darker_gray));
			Intent intent = new Intent(getActivity(), WzDetail.class);
			intent.putExtra("url", "http://api.example/common/articles/" + wzEntities.get(position).getId());
			intent.putExtra("title", getString(R.string.wzdtitle));
			intent.putExtra("contentType", 0);
			intent.putExtra("wzentity", wzEntities.get(position));
			try {
				intent.putExtra("id", wzEntities.get(position).getId()+"");
			} catch (Exception e) {
				e.printStackTrace();
			}
			getActivity().startActivity(intent);
			activity.overridePendingTransition(R.anim.right_in,
					R.anim.alpha_out);
		}

	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// The page advances before the request, so message 0 asks for the next page after the
		// current last entry's date.
		newPpager++;
		mHander.obtainMessage(0).sendToTarget();
		isLoadData = false;
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		isResh = true;
		// Resetting to page 1 makes the reply replace the list, rebuild the adapter and overwrite
		// the "trend" cache.
		newPpager = 1;
		mHander.obtainMessage(0).sendToTarget();
		isLoadData = false;
	}
}

/*
 * Shows a paged list of articles fetched over HTTP, with pull-to-refresh at the top and load-more
 * when scrolling stops on the last row. Requests go through refershNews. Its responseListener
 * saves the raw JSON under "news" and passes it to jxNews, which parses records into wzEntities
 * and sends message 1 to mHander to build or refresh the adapter. At init the static canch string,
 * when set, is parsed the same way, so cached news can appear before the network answers. After
 * each render a ten-minute Timer sends message 4, which asks the server how many new items follow
 * the last article and briefly shows that count in tj_num.
 */
package com.velvavan.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.http.AbStringHttpResponseListener;
import com.obbevio.util.AbLogUtil;
import com.obbevio.view.pullview.AbListViewFooter;
import com.obbevio.view.pullview.AbListViewHeader;
import com.obbevio.view.pullview.AbPullToRefreshView;
import com.velvavan.activity.Suggestion;
import com.velvavan.activity.WzDetail;
import com.velvavan.adapter.WzListViewAdapter;
import com.velvavan.entity.BarEntity;
import com.velvavan.entity.WzEntity;
import com.obbevio.view.sliding.SlidBar;
import com.velvavan.parent.FragmentParent;
import com.velvavan.velvavan.R;
import com.velvavan.superrichs.http.RequestInfo;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsGreatFeagmnet extends FragmentParent implements
		AbPullToRefreshView.OnHeaderRefreshListener,
		AbPullToRefreshView.OnFooterLoadListener,
		AdapterView.OnItemClickListener {
	public AbPullToRefreshView mAbPullToRefreshView = null;
	private ListView contentList;// 内容listView
	private TextView tj_num;
	private List<WzEntity> wzEntities = new ArrayList<WzEntity>();// 文章list
	/**
	 * A 1-based page number sent with each request. At 1, jxNews clears the list and the handler
	 * builds a new adapter; higher pages append.
	 */
	public int newPpager = 1;
	private List<BarEntity> barsList = new ArrayList<BarEntity>();// 文章分类list
	/**
	 * Read only at init by laodCanchData; while it is null nothing shows until the first response
	 * arrives.
	 */
	public static String canch = null;
	/**
	 * Gates article clicks in onItemClick; while false, tapping an article row does nothing.
	 */
	public boolean isTouch = true;
	private RotateAnimation animation;
	/**
	 * True from onHeaderRefresh until the render message or a failure. Meanwhile jxNews delays
	 * rendering by 100 ms, message 4 skips its check, and onFinsh may query new items.
	 */
	public boolean isResh = false;
	/**
	 * Stays true until the first header refresh or load-more. While it is true and the list is
	 * empty, becoming visible starts a refresh automatically.
	 */
	public boolean isLoadData = true;
	/**
	 * Guard for jxNews: a call that comes while parsing is still under way is dropped, not queued.
	 */
	private boolean isDataFinsh = true;
	private LinearLayout nodata;
	private Button nodata_Resh;
	private ImageView loadlogo;
	private WzListViewAdapter adapter;
	/**
	 * Timer and network callbacks send numbered messages here, so list and view changes run on
	 * this Handler's looper thread.
	 */
	private Handler mHander = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				getData();
				break;
			case 1:
				isResh = false;
				if (!wzEntities.isEmpty()) {
					// Page 1 gets a new adapter over wzEntities. Later pages only notify, because
					// jxNews appended to the same list the adapter already holds.
					if (newPpager == 1) {
						if (activity != null) {
							adapter = new WzListViewAdapter(wzEntities,
									activity);
							contentList.setAdapter(adapter);
						}
					} else {
						adapter.notifyDataSetChanged();
					}
					// Each successful render reschedules the one-shot check, replacing any pending
					// timer.
					hasAddData();
				}
				if (mAbPullToRefreshView.isPullLoading()) {
					mAbPullToRefreshView.onFooterLoadFinish();
				}
				if (mAbPullToRefreshView.isPullRefreshing()) {
					mAbPullToRefreshView.onHeaderRefreshFinish();
				}
				// An empty list shows the nodata panel, whose button starts a header refresh.
				if (wzEntities.size() <= 0) {
					nodata.setVisibility(View.VISIBLE);
				} else {
					nodata.setVisibility(View.GONE);
				}
				// The animation is whatever setRotaAnimtion last stored, and it may be null.
				if (animation != null)
					animation.cancel();
				break;
			case 2:
				// Fades tj_num out after resh showed the new-item count.
				tj_num.startAnimation(AnimationUtils.loadAnimation(activity,
						R.anim.alpha_out));
				tj_num.setVisibility(View.GONE);
				break;
			case 3:
				mAbPullToRefreshView.headerRefreshing();
				break;
			case 4:
				// Needs items, no refresh under way and a visible fragment. The last article's
				// date and country tell the server where the list ends.
				if (wzEntities.size() > 0 && !isResh&& getUserVisibleHint()) {
					WzEntity wzEntity = wzEntities.get(wzEntities.size() - 1);
					// 1、 获取该用户对应的未推荐内容。
					RequestInfo.getHasAddData(activity, null,
							wzEntity.getDate(), wzEntity.getCountry(),
							addDataListener);
				}
				break;
			case 5:
				// Skips the checks of case 4; its only sender, onFinsh, has already made sure the
				// list is not empty.
				WzEntity wzEntity = wzEntities.get(wzEntities.size() - 1);
				RequestInfo.getHasAddData(activity, null, wzEntity.getDate(),
						wzEntity.getCountry(), addDataListener);
				break;
			}
		};
	};
	/**
	 * Holds the record count of the last parsed page. addDataListener overwrites it with the
	 * server's new-item count, and resh sets it to 0 once shown.
	 */
	private int reshNum;
	private SlidBar mSlidBar;
	private AbListViewFooter footView;
	private Timer addDataTimer;
	/**
	 * Prevents overlapping load-more requests; responseListener.onFinish clears it after success
	 * or failure.
	 */
	private boolean isPageLoading = false;

	@Override
	public int setContentView() {
		return R.layout.newgreat;
	}

	@Override
	public void init() {
		loadlogo = (ImageView) contentView.findViewById(R.id.loadlogo);
		View headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.slidbar, null);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,Tools.getScreenWH(activity)[0]/2);
		headerView.setLayoutParams(params);
		nodata = (LinearLayout) contentView.findViewById(R.id.nodata);
		nodata_Resh = (Button) contentView.findViewById(R.id.nodata_resh);
		contentList = (ListView) contentView.findViewById(R.id.newslist);
		tj_num = (TextView) contentView.findViewById(R.id.tj_num);
		mAbPullToRefreshView = (AbPullToRefreshView) contentView
				.findViewById(R.id.pullrefreshView);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		contentList.setOnItemClickListener(this);
		nodata_Resh.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				mAbPullToRefreshView.headerRefreshing();
			}
		});
		// The first page is requested before the scroll listener and pull-view styling are set up;
		// cached canch data is rendered right after.
		getData();
		contentList.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (mAbPullToRefreshView.isPullRefreshing()) {
					mAbPullToRefreshView.onHeaderRefreshFinish();
				}
				// 0 is SCROLL_STATE_IDLE. getCount includes the footer row, so the next page is
				// requested once scrolling stops with the footer in view.
				if (scrollState == 0) {
					if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
						onFooterLoad(mAbPullToRefreshView);
					}
				}

			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}

		});
		laodCanchData();
		mAbPullToRefreshView.setDefaultReshH(0.5f);
		mAbPullToRefreshView.setReshHeaderHeight(true);
		mAbPullToRefreshView.getHeaderView().setNowLoading("正在推荐中...");
		mAbPullToRefreshView.setBackgroundColor(getResources().getColor(
				R.color.listback));
		mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(
				getResources().getDrawable(R.drawable.animtion_rote));
		mAbPullToRefreshView.getHeaderView().setProgressHeader(
				activity.getResources().getDrawable(R.drawable.blew_load), 50,
				50);
		mAbPullToRefreshView.getHeaderView().setProgressWH(60);
		mAbPullToRefreshView.getHeaderView().getHeaderTimeView()
				.setVisibility(View.GONE);
		mAbPullToRefreshView.getHeaderView().setStartImageview(true);
		// The pull view's own load-more is turned off; paging comes from the scroll listener above
		// and the list footer added by setListFoot.
		mAbPullToRefreshView.setLoadMoreEnable(false);

	}

	private void setListFoot() {
		// The count check adds the footer only once, so repeated full pages never stack footers.
		// Its height copies the pull view's footer height.
		if (contentList.getFooterViewsCount() <= 0) {
			footView = new AbListViewFooter(activity);
			footView.setState(AbListViewFooter.STATE_LOADING);
			footView.setText("正在推荐中...");
			footView.setProgressWH(40);
			footView.setProgressHeader(getResources().getDrawable(
					R.drawable.blew_load));
			footView.setFooterProgressBarDrawable(getResources().getDrawable(
					R.drawable.animtion_rote));
			AbsListView.LayoutParams lParams = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					mAbPullToRefreshView.getmFooterViewHeight());
			footView.setLayoutParams(lParams);
			contentList.addFooterView(footView);
		}
	}

	@Override
	public void getNews(Intent intent) {
		// Only type 0 starts a header refresh; any other value, including the -1 default when the
		// extra is missing, is ignored.
		int i = intent.getIntExtra("type", -1);
		if (i == 0) {
			mAbPullToRefreshView.headerRefreshing();
		}
	}

	private void laodCanchData() {
		if (canch != null) {
			jxNews(canch);// 读缓存数据新闻
		}
	}

	/**
	 * 执行到此方法实现页面上的数据刷新处理加载。
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Refreshes on becoming visible if nothing has loaded yet or the list shows no rows.
		// Message 3 is sent after 800 ms.
		if (isVisibleToUser
				&& ((mAbPullToRefreshView != null && isLoadData == true && wzEntities
						.isEmpty()) || (contentList != null && contentList
						.getChildCount() == 0))) {
			mHander.postDelayed(new Runnable() {
				public void run() {
					mHander.obtainMessage(3).sendToTarget();
				}
			}, 800);
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	private void getData() {
		refershNews();
	}

	public void refershNews() {
		// The page is sent as a string, along with the "country" value kept in shared preferences.
		RequestInfo.getNews(activity, newPpager + "",
				Tools.getSharedPreferencesValues(activity, "country"),
				responseListener);
	}

	AbStringHttpResponseListener barsResponseListener = new AbStringHttpResponseListener() {
		public void onFailure(int statusCode, String content, Throwable error) {
			AbLogUtil.d(NewsGreatFeagmnet.class, "bars请求错误:" + statusCode + "="
					+ content);
		}

		public void onFinish() {
		}

		public void onStart() {
		}

		public void onSuccess(int statusCode, String content) {
			Tools.setXmlCanchsValues(activity, "bars", content);
		}
	};

	AbStringHttpResponseListener responseListener = new AbStringHttpResponseListener() {
		public void onFailure(int statusCode, String content, Throwable error) {
			// Steps a failed load-more page back, so the next scroll asks for the same page again;
			// page 1 is never decremented.
			if (isPageLoading && newPpager > 1) {
				newPpager--;
			}
			isResh = false;
			if (mAbPullToRefreshView.isPullRefreshing()) {
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}
			if (mAbPullToRefreshView.isPullLoading()) {
				mAbPullToRefreshView.onFooterLoadFinish();
			}
		}

		public void onFinish() {
			loadlogo.setVisibility(View.GONE);
			isPageLoading = false;
		}

		public void onStart() {
		}

		public void onSuccess(int statusCode, String content) {
			// The raw response is cached under "news" before parsing, whether or not it parses.
			Tools.setXmlCanchsValues(activity, "news", content);
			jxNews(content);
			loadlogo.setVisibility(View.GONE);
		}

	};

	/**
	 * 判断是否有数据需要刷新
	 */
	private void hasAddData() {
		// Cancelling the old Timer leaves one pending check at most; onDestroy cancels it too.
		if (addDataTimer != null) {
			addDataTimer.cancel();
		}
		addDataTimer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				mHander.obtainMessage(4).sendToTarget();
			}
		};
		// 60 * 1000 * 10 = 600000 ms, ten minutes. Each call replaces the previous Timer.
		addDataTimer.schedule(task, 60 * 1000 * 10);

	}

	@Override
	public void onDestroy() {
		if (addDataTimer != null) {
			addDataTimer.cancel();
		}
		super.onDestroy();
	}

	public void onFooterLoad(AbPullToRefreshView view) {
		// The page number is stepped back in onFailure if the request fails.
		if (isPageLoading) {
			return;
		}
		// The flag is set before the page number rises, so a second idle scroll before the
		// response returns cannot skip a page.
		isPageLoading = true;
		newPpager++;
		refershNews();
		isLoadData = false;

	}

	public void onHeaderRefresh(AbPullToRefreshView view) {
		// Resets to page 1 so jxNews clears the list and the adapter is rebuilt.
		isResh = true;
		newPpager = 1;
		refershNews();
		isLoadData = false;
	}

	protected void setRotaAnimtion(RotateAnimation animation) {
		this.animation = animation;
	}

	private void jxNews(String content) {
		// Null or empty content is ignored, leaving the current list and loading states as they
		// are.
		if (content == null || content.length() < 1) {
			return;
		}
		if (isDataFinsh) {
			isDataFinsh = false;
			JSONArray res = null;
			JSONObject jsonObject = null;
			WzEntity wzEntity = null;
			// Puts the footer and header into their loading states before parsing.
			mAbPullToRefreshView.getFooterView().setState(AbListViewFooter.STATE_LOADING);// 加载中
			mAbPullToRefreshView.getHeaderView().setState(AbListViewHeader.STATE_REFRESHING);
			try {
				jsonObject = new JSONObject(content);
				res = jsonObject.getJSONObject("response").getJSONArray(
						"records");
				if (newPpager == 1) {
					wzEntities.clear();
				}
				reshNum = res.length();
				// Ten or more records count as a full page, so the loading footer is added. A
				// shorter page marks the end only when fewer than ten rows are on screen and a
				// footer exists. For example, 7 records with 5 rows shown hides the footer image
				// and sets its text to "没有数据啦".
				if (reshNum >= 10) {
					setListFoot();
					footView.setText("正在推荐中...");
				} else {
					if (contentList.getChildCount() < 10) {
						if (footView != null) {
							footView.getHeadImage().setVisibility(View.GONE);
							footView.setText("没有数据啦");
						}
					}

				}
				List<String> urls = null;
				for (int i = 0; i < reshNum; i++) {
					JSONObject jsonObj = res.getJSONObject(i);
					urls = new ArrayList<String>();
					wzEntity = new WzEntity();
					// A missing or bad category_id is only logged; the record is still kept.
					try {
						wzEntity.setWzTypeID(jsonObj.getInt("category_id"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Records whose category_name is the literal string "null" are skipped
					// entirely, so the list can hold fewer entries than reshNum.
					if (!jsonObj.getString("category_name").equals("null")) {
						wzEntity.setWzType(jsonObj.getString("category_name"));
						wzEntity.setReadings_count(jsonObj
								.getInt("readings_count"));
						wzEntity.setTitle(jsonObj.getString("title"));
						// The author, or an empty string when absent, is stored through setType.
						if (jsonObj.has("author")) {
							wzEntity.setType(jsonObj.getString("author"));
						} else {
							wzEntity.setType("");
						}
						// The first record of each parsed page is flagged new, but only if it is
						// not skipped.
						if (i == 0) {
							wzEntity.setNew(true);
						}
						wzEntity.setId(jsonObj.getString("id"));
						wzEntity.setTransimt_num(jsonObj
								.getInt("transimt_num"));
						wzEntity.setDate(jsonObj.getString("created_at"));
						JSONArray images = jsonObj.getJSONArray("images");
						for (int j = 0; j < images.length(); j++) {
							urls.add(images.getString(j));
						}
						wzEntity.setImgurls(urls);
						wzEntities.add(wzEntity);
					}

				}
			} catch (JSONException e) {
				// A JSONException stops parsing at the failing record. Records already added stay,
				// and the render message is still sent below.
				e.printStackTrace();
			}
			if (isResh) {
				// During a header refresh the render waits 100 ms; otherwise it is sent at once.
				mHander.postDelayed(new Runnable() {
					public void run() {
						mHander.obtainMessage(1).sendToTarget();
					}
				}, 100);
			} else {
				mHander.obtainMessage(1).sendToTarget();
			}
			isDataFinsh = true;
		}
	}

	@Override
	public void onFinsh(Intent intent) {
		// Only after a header refresh that returned records and left items in the list does it
		// ask, through message 5, how many items are newer.
		if (isResh) {
			if (reshNum != 0) {
				if (wzEntities.size() > 0) {
					if (reshNum != 0) {
						mHander.obtainMessage(5).sendToTarget();
					}
				}
			}
		}
	}

	private void resh() {
		// Waits finshTime, then shows the count, for example 3 as "示例应用为您推荐3条内容", and hides it one
		// second later through message 2.
		mHander.postDelayed(new Runnable() {
			public void run() {
				tj_num.setVisibility(View.VISIBLE);
				tj_num.setText("示例应用为您推荐" + reshNum + "条内容");
				reshNum = 0;
				mHander.postDelayed(new Runnable() {
					public void run() {
						mHander.obtainMessage(2).sendToTarget();
					}
				}, 1000);
			}
		}, AbPullToRefreshView.finshTime);

	}

	AbStringHttpResponseListener addDataListener = new AbStringHttpResponseListener() {
		@Override
		public void onStart() {

		}

		@Override
		public void onSuccess(int statusCode, String content) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				// A missing "count" throws, so resh is skipped and nothing is shown.
				reshNum = jsonObject.getInt("count");
				resh();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {

		}

		@Override
		public void onFinish() {

		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// parent代表父元素, view代表激发单击事件的视图, position表示子元素在父元素中的位置, id表示被单击的子元素的行。

		if (position == 15) {
			Intent intent = new Intent(activity, Suggestion.class);
			startActivity(intent);
		} else {
			// While isTouch is false, article rows ignore clicks; position 15 still opens
			// Suggestion.
			if (isTouch) {
				if (position != wzEntities.size()) {// 这个条件不能省略。如果省略去掉条件position!=wzEntities.size()程序items脚标将会越界、
					((TextView) view.findViewById(R.id.wz_title))
							.setTextColor(getResources().getColor(
									android.R.color.darker_gray));
					// The article id is added to the news URL and sent as an extra, and the whole
					// entity is passed as well, so WzEntity must be Serializable or Parcelable.
					Intent intent = new Intent(getActivity(), WzDetail.class);
					intent.putExtra("url", "http://app.example/news/"
							+ wzEntities.get(position).getId());
					intent.putExtra("title", getString(R.string.wzdtitle));
					intent.putExtra("id", wzEntities.get(position).getId() + "");
					intent.putExtra("contentType", 0);
					intent.putExtra("wzentity", wzEntities.get(position));
					super.startAnimActivity(intent);
				}
			}
		}
	}

}

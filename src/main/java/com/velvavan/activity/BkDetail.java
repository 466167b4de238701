/*
 * Shows one board's topic list and lets the user filter it by time range and sort order, page
 * through it, and start a new post. afertOp reads the board ids from the Intent, binds the list
 * header through init, and sends two category requests that fill the header logo and description
 * and keep the parent category JSON for posting. Every list load goes through mHander: message 1
 * builds the request from the page number and the selected filter indexes. responseListener then
 * hands the reply to getData, whose message 0 updates the adapter, while message 2 fills the
 * filter popup for the current popType. The topic list, page number, filter indexes and popType
 * are fields shared by these steps.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.obbevio.view.pullview.AbPullToRefreshView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.velvavan.adapter.CategoryAdapter;
import com.velvavan.adapter.HottopicAdapter;
import com.velvavan.app.AppApplication;
import com.velvavan.data.Data;
import com.velvavan.data.DisLikeIdsData;
import com.velvavan.data.ZanIdsData;
import com.velvavan.entity.WzEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyListView;
import com.velvavan.my.MyPopWindows;
import com.velvavan.parent.ActivityListParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Fills its topic list page by page from board requests and refreshes it on pull-to-refresh or
 * when the end of the list is reached.
 */
public class BkDetail extends ActivityListParent implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	// 参数
	private ListView lv_country_category;
	/**
	 * Built anew for page 1 in runMessage case 0; later pages only notify it, so it stays bound to
	 * the same wzEntities list.
	 */
	private HottopicAdapter hottopicAdapter;
	private CategoryAdapter categoryAdapter;
	private List<WzEntity> wzEntities = new ArrayList<WzEntity>();
	/**
	 * Feeds the category mode (popType 0) of the popup, where position 0 stands for all
	 * categories.
	 */
	private List<WzEntity> zlEntities = new ArrayList<WzEntity>();
	/**
	 * Labels for the time filter, index-aligned with created_time: index 3 shows "一周之内" and sends
	 * "7".
	 */
	private String[] dateTime = { "全部时间", "一天之内", "两天之内", "一周之内", "一个月之内" };
	/**
	 * Labels for the sort filter, index-aligned with order_style; the last entry is sent as
	 * type=marrow instead of as an order.
	 */
	private String[] pxs = { "默认排序", "发布时间", "回复数", "查看数", "精华" };
	private String[] order_style = { "newest", "created_at", "comment",
			"views", "marrow" };
	private String[] created_time = { "", "1", "2", "7", "30" };
	private String type = "";
	/**
	 * indexChild, indexChildDate and indexChildPX hold the selected row of each popup mode and are
	 * reused both to build requests and to mark the selected row.
	 */
	private int indexChild = 0;
	private int indexChildDate = 0;
	private int indexChildPX = 0;
	private int popType = 0; // 0 主题 1.时间 2.排序
	/**
	 * Page to request next; it is reset to 1 on refresh or a filter change, which makes getData
	 * clear the list.
	 */
	private int newPpager = 1;
	public static final int REQUSET = 1;
	private Boolean isFirst = true;
	private static boolean isGuide = false;// 引导页是否已显示
	private int[] xy = new int[2];

	// 可复用组建
	private LinearLayout nodata;
	private View country_category;
	private View category_outside;
	private View view_line;
	private MyPopWindows country_popupwindow;
	// 头组建
	private View headerView;
	private TextView tv_topics_count, tv_children, tv_moderator, tv_newest,
			tv_newest_, tv_release_at_, tv_release_at, tv_description;
	private LinearLayout ll_created_at;
	private LinearLayout ll_created_at_;
	String category_id;
	private String category_parent_id;

	private ImageView iv_created_at;
	private ImageView iv_newest;
	private ImageView iv_created_at_;
	private ImageView iv_newest_;
	private LinearLayout ll_newest;
	private LinearLayout ll_newest_;
	private ImageView iv_logo_img;
	private View bk_header;
	private TextView tv_note_count;
	private String data;
	private String category_name = "全部分类";// 顶部显示的文字

	@Override
	public int setContentView() {
		return R.layout.activity_bkdetail;
	}

	@Override
	public void afertOp() {
		// category_id falls back to category_parent_id when the caller passes only the parent, so
		// both requests may then target the same category.
		Intent intent = getIntent();
		if (intent.hasExtra("category_parent_id")) {
			category_parent_id = intent.getStringExtra("category_parent_id");
		}
		if (intent.hasExtra("category_id")) {
			category_id = intent.getStringExtra("category_id");
		} else {
			category_id = category_parent_id;
		}
		if (intent.hasExtra("category_name")) {
			category_name = intent.getStringExtra("category_name");
		}
		titlebar.setBackgroundColor(Color.parseColor("#f6f6f6"));
		// init assigns mAbPullToRefreshView and contentList and binds the header views, which the
		// listener setup further down dereferences.
		init();
		super.afertOp();
		nodata = (LinearLayout) findViewById(R.id.bk_no_data);
		country_category = LayoutInflater.from(activity).inflate(
				R.layout.country_category_popupwindow, null);
		lv_country_category = (ListView) country_category
				.findViewById(R.id.lv_country_category);
		category_outside = findViewById(R.id.category_outside);
		view_line = findViewById(R.id.view_line);
		category_outside = country_category.findViewById(R.id.category_outside);
		setBacktoFinsh(R.drawable.blue_back);

		// 请求板块信息
		RequestInfo.getBkCategory(this, category_id,
				new OhStringCallbackListener() {

					@Override
					public void onFinish() {

					}

					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
					}

					@Override
					public void onSuccess(String content) {
						// Only a status of 200 fills the header; any other status leaves the logo
						// and description untouched.
						JSONObject jsonObject = JSON.parseObject(content);
						if (jsonObject.getInteger("status") == 200) {
							JSONObject jsonObject2 = jsonObject.getJSONObject(
									"response").getJSONObject("record");
							Glide.with(activity)
									.load(jsonObject2.getString("logo_img"))
									.into(iv_logo_img);
							tv_description.setText(jsonObject2
									.getString("description"));
						}

					}
				});

		// 二级分类请求
		RequestInfo.getBkCategory(this, category_parent_id,
				new OhStringCallbackListener() {

					@Override
					public void onFinish() {

					}

					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {

					}

					@Override
					public void onSuccess(String content) {
						JSONObject jsonObject = JSON.parseObject(content)
								.getJSONObject("response");
						// Kept as a string so sendTzJudeg can pass it to the posting screen; until
						// this reply arrives, data stays null and no "data" extra is sent.
						data = jsonObject.toString();
					}
				});

		// Triggers the first load with page 1 and the default filters (all times, default order).
		mHander.obtainMessage(1).sendToTarget();
		title.setBackgroundColor(getResources().getColor(R.color.white));
		title_content.setText(category_name);
		title_content.setTextColor(getResources().getColor(
				android.R.color.black));
		other.setText("提问");
		other.setTextColor(getResources().getColor(R.color.black));
		ll_created_at.setOnClickListener(this);
		ll_created_at_.setOnClickListener(this);
		ll_newest.setOnClickListener(this);
		ll_newest_.setOnClickListener(this);
		contentList.setOnItemClickListener(this);
		nodata.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onHeaderRefresh(mAbPullToRefreshView);
			}
		});
		category_outside.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (country_popupwindow != null
						&& country_popupwindow.isShowing()) {
					country_popupwindow.dismiss();
				}
			}
		});
		other_down.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendTzJudeg();
			}
		});
		contentList.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case SCROLL_STATE_IDLE:
					// Loads more only when the last row is visible and the previous page was full
					// (10 or more items); reshNum is zeroed first so further idle events cannot
					// start another load until getData sets it again.
					if (contentList.getLastVisiblePosition() == (contentList
							.getCount() - 1) && reshNum >= 10) {
						reshNum = 0;
						onFooterLoad(mAbPullToRefreshView);
					}
					break;
				case SCROLL_STATE_FLING:

					break;
				case SCROLL_STATE_TOUCH_SCROLL:

					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Position 0 is the list header holding the filter bar; once it scrolls away, the
				// pinned copy bk_header is shown so the filters stay reachable.
				if (firstVisibleItem >= 1) {
					bk_header.setVisibility(View.VISIBLE);
				} else {
					bk_header.setVisibility(View.GONE);
				}

			}
		});
		country_popupwindow = new MyPopWindows();
		country_popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				changState();

			}
		});

		lv_country_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// A row tap stores the index for the current popup mode, resets to page 1,
				// reloads, and closes the popup, whose dismiss listener then redraws both filter
				// bars.
				if (popType == 0) {
					indexChild = position;
					if (position == 0) {
						category_name = "全部分类";
					} else {
						category_name = zlEntities.get(position)
								.getCategory_name();
					}

				} else if (popType == 1) {
					indexChildDate = position;
				} else if (popType == 2) {
					indexChildPX = position;
				}
				newPpager = 1;
				mHander.obtainMessage(1).sendToTarget();
				if (country_popupwindow.isShowing()) {
					country_popupwindow.dismiss();
				}
			}
		});

		// Topic and answer counts come from the caller only when "wt" is present; "hd" is read in
		// the same branch.
		if (intent.hasExtra("wt")) {
			tv_topics_count.setText(intent.getStringExtra("wt"));
			tv_note_count.setText(intent.getStringExtra("hd"));
		}
	}

	/**
	 * 显示引导图片
	 */
	private void showGuide() {
		// The static isGuide flag keeps the guide to one showing per process, and only while
		// AppApplication.isFrist is set.
		if (AppApplication.isFrist) {
			if (!isGuide) {
				isGuide = true;
				View view = LayoutInflater.from(activity).inflate(
						R.layout.guide_content, null);
				final ImageView guideImg1 = (ImageView) view
						.findViewById(R.id.guide_content_img1);
				guideImg1.setImageResource(R.drawable.guide_ft);
				ImageView guideImg3 = (ImageView) view
						.findViewById(R.id.guide_content_img3);
				guideImg3.setImageResource(R.drawable.guide_konw);
				final MyPopWindows myPopWindows = new MyPopWindows();
				myPopWindows.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
				myPopWindows.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
				myPopWindows.setContentView(view);
				myPopWindows.showAtLocation(getContentView(), Gravity.CENTER, 0,
						0);
				myPopWindows.setFocusable(true);
				// The listener runs once after the guide's first layout: it moves the first image
				// to the bottom right with -30 margins and 0.8 scale, then removes itself so later
				// layouts do not repeat it.
				view.getViewTreeObserver().addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {

							@Override
							public void onGlobalLayout() {
								FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
										FrameLayout.LayoutParams.WRAP_CONTENT,
										FrameLayout.LayoutParams.WRAP_CONTENT);
								params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
								params.rightMargin = -30;
								params.bottomMargin = -30;
								guideImg1.setScaleX(0.8f);
								guideImg1.setScaleY(0.8f);
								guideImg1.setLayoutParams(params);
								view.getViewTreeObserver()
										.removeGlobalOnLayoutListener(this);
							}
						});
				guideImg3.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						myPopWindows.dismiss();
					}
				});
			}
		}
	}

	/**
	 * Logged-in users, recognised by a stored "u_id", go straight to the posting screen; others go
	 * to Login for a result, and onActivityResult calls this method again after a successful
	 * login.
	 */
	private void sendTzJudeg() {
		if (Tools.getSharedPreferencesValues(activity, "u_id") != null) {

			Intent intent = new Intent(getApplication(), Commtents.class);
			intent.putExtra("category_parent_id", category_parent_id);
			intent.putExtra("category_id", category_id);
			if (data != null) {
				intent.putExtra("data", data);
			}
			startActivity(intent);
		} else {
			Tools.showTip(activity, "请登录");
			Intent intent = new Intent(getApplication(), Login.class);
			startActivityForResult(intent, REQUSET);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUSET:
			if (resultCode == RESULT_OK) {
				// Retries posting only when the login screen returns RESULT_OK with isLogin true;
				// a cancelled login leaves the user on this board.
				boolean isLogin = data.getBooleanExtra("isLogin", false);
				if (isLogin) {
					sendTzJudeg();
				}
			}
		}
	}

	/**
	 * Runs when the popup is dismissed: it writes the current time and sort labels into both the
	 * header bar and the pinned bar and restores black text and the normal arrow, undoing the
	 * highlight set in onClick.
	 */
	private void changState() {

		tv_release_at.setText(dateTime[indexChildDate]);
		tv_release_at.setTextColor(getResources().getColor(R.color.black));
		iv_created_at.setImageDrawable(getResources().getDrawable(
				R.drawable.arrow_normal));
		tv_release_at_.setText(dateTime[indexChildDate]);
		tv_release_at_.setTextColor(getResources().getColor(R.color.black));
		iv_created_at_.setImageDrawable(getResources().getDrawable(
				R.drawable.arrow_normal));
		tv_newest.setText(pxs[indexChildPX]);
		tv_newest.setTextColor(getResources().getColor(R.color.black));
		iv_newest.setImageDrawable(getResources().getDrawable(
				R.drawable.arrow_normal));
		tv_newest_.setText(pxs[indexChildPX]);
		tv_newest_.setTextColor(getResources().getColor(R.color.black));
		iv_newest_.setImageDrawable(getResources().getDrawable(
				R.drawable.arrow_normal));
	}

	/**
	 * Two filter bars share the same view ids: one inside headerView, which scrolls with the list,
	 * and the pinned bk_header in the activity layout; each widget is looked up separately in both
	 * so they can be kept in sync.
	 */
	private void init() {
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.rf_topic);
		contentList = (MyListView) findViewById(R.id.mylv_topic);
		headerView = LayoutInflater.from(activity).inflate(
				R.layout.bk_headview, null);
		bk_header = findViewById(R.id.bk_headervg);
		tv_note_count = (TextView) headerView.findViewById(R.id.tv_note_count);
		// An empty click listener still makes bk_header clickable, so taps on its blank area are
		// consumed by it.
		bk_header.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		headerView.setClickable(true);
		iv_logo_img = (ImageView) headerView.findViewById(R.id.iv_logo_img);
		tv_description = (TextView) headerView
				.findViewById(R.id.tv_description);
		tv_topics_count = (TextView) headerView
				.findViewById(R.id.tv_topics_count);
		tv_children = (TextView) headerView.findViewById(R.id.tv_children);
		tv_moderator = (TextView) headerView.findViewById(R.id.tv_moderator);
		ll_created_at = (LinearLayout) headerView
				.findViewById(R.id.ll_created_at);
		ll_newest = (LinearLayout) headerView.findViewById(R.id.ll_newest);
		tv_release_at = (TextView) headerView.findViewById(R.id.tv_release_at);
		iv_created_at = (ImageView) headerView.findViewById(R.id.iv_created_at);
		tv_newest = (TextView) headerView.findViewById(R.id.tv_newest);
		iv_newest = (ImageView) headerView.findViewById(R.id.iv_newest);

		ll_created_at_ = (LinearLayout) bk_header
				.findViewById(R.id.ll_created_at);
		ll_newest_ = (LinearLayout) bk_header.findViewById(R.id.ll_newest);
		tv_release_at_ = (TextView) bk_header
				.findViewById(R.id.tv_release_at);
		iv_created_at_ = (ImageView) bk_header
				.findViewById(R.id.iv_created_at);
		tv_newest_ = (TextView) bk_header.findViewById(R.id.tv_newest);
		iv_newest_ = (ImageView) bk_header.findViewById(R.id.iv_newest);
		contentList.addHeaderView(headerView);

	}

	private int reshNum;// 上拉加载更多的时候拿这个数字和刷新的数量来比较看是否还有数据

	/**
	 * Page 1 replaces the list and later pages append to it; reshNum records this page's size for
	 * the full-page check, and the UI update is posted as message 0.
	 */
	private void getData(String content) {

		if (newPpager == 1) {
			wzEntities.clear();
		}
		// The local list shadows the field; the append below goes through this.wzEntities.
		List<WzEntity> wzEntities = Data.jxTopics(content);
		reshNum = wzEntities.size();
		this.wzEntities.addAll(wzEntities);
		mHander.obtainMessage(0).sendToTarget();
	}

	private Handler mHander = new Handler() {
		public void handleMessage(Message msg) {
			runMessage(msg.what);
		};
	};

	/**
	 * Single dispatcher for the handler: 0 redraws the list after data arrives, 1 sends the list
	 * request, and 2 fills the popup for popType.
	 */
	private void runMessage(int what) {
		switch (what) {
		case 0:
			// With nothing loaded, the adapter is still notified so rows from a previous filter
			// disappear, and the footer is hidden.
			if (wzEntities.size() <= 0) {
				Tools.showTip(activity, "没有相关数据");
				if (hottopicAdapter != null) {
					hottopicAdapter.notifyDataSetChanged();
					if (footView != null) {
						footView.setVisibility(View.GONE);
					}
				}
				break;
			}
			// A full page (10 or more) shows the loading footer because more may follow; for
			// example a page of 7 calls setNone and the scroll listener will not load again.
			if (reshNum >= 10) {
				setListFoot();
				footView.setText("正在推荐中...");
			} else {
				setNone();
			}
			if (footView != null) {
				if (wzEntities.size() < 1) {
					footView.setVisibility(View.GONE);
				} else {
					footView.setVisibility(View.VISIBLE);
				}
			}
			if (!wzEntities.isEmpty()) {
				// Page 1 gets a fresh adapter because the list was cleared; later pages only
				// notify, since the adapter shares wzEntities.
				if (newPpager == 1) {
					hottopicAdapter = new HottopicAdapter(wzEntities, this);
					contentList.setAdapter(hottopicAdapter);
				} else {
					hottopicAdapter.notifyDataSetChanged();
				}
			}
			break;
		case 1:
			// Builds the request from the page and the filter indexes: for example indexChildPX 2
			// and indexChildDate 3 send order "comment", time "7" and an empty type, while
			// indexChildPX 4 sends type "marrow" with an empty order.
			String order_styles = "";
			// 精华按type=marrow查询，不带排序
			if (indexChildPX == order_style.length - 1) {
				type = "marrow";
			} else {
				type = "";
				order_styles = order_style[indexChildPX];
			}

			RequestInfo.getBkDeatil(activity, category_id, newPpager + "",
					order_styles, created_time[indexChildDate], type,
					responseListener);
			break;
		case 2:
			// Category mode shows nodata when there are no categories and sets the adapter only
			// when there are some.
			if (popType == 0) {
				if (zlEntities.size() <= 0) {
					nodata.setVisibility(View.VISIBLE);
				} else {
					nodata.setVisibility(View.GONE);
				}
				if (!zlEntities.isEmpty()) {
					categoryAdapter = new CategoryAdapter(zlEntities,
							getApplication());
					categoryAdapter.setType(popType);
					categoryAdapter.setSelect(indexChild);
					lv_country_category.setAdapter(categoryAdapter);
				}
			} else if (popType == 1) {
				// Time and sort modes pass no entities and show the fixed label arrays instead,
				// with the stored index marked as selected.
				categoryAdapter = new CategoryAdapter(null, getApplication());
				categoryAdapter.setType(popType);
				categoryAdapter.setStrings(dateTime);
				categoryAdapter.setSelect(indexChildDate);
				lv_country_category.setAdapter(categoryAdapter);
			} else if (popType == 2) {
				categoryAdapter = new CategoryAdapter(null, getApplication());
				categoryAdapter.setType(popType);
				categoryAdapter.setStrings(pxs);
				categoryAdapter.setSelect(indexChildPX);
				lv_country_category.setAdapter(categoryAdapter);
			}
			break;
		}
	}

	OhStringCallbackListener responseListener = new OhStringCallbackListener() {

		@Override
		public void onStart() {

		}

		@Override
		public void onFinish() {
			// Ends the pull-to-refresh animation after a request completes, whichever way it
			// ended.
			if (mAbPullToRefreshView.isPullRefreshing()) {
				mAbPullToRefreshView.onHeaderRefreshFinish();
			}
		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
			// Only statuses 400, 900 and 600 show the nodata view, and only while the list is
			// empty, so a failed load of a later page keeps the rows already shown.
			if (statusCode == 400 || statusCode == 900 || statusCode == 600) {
				if (wzEntities.size() < 1) {
					nodata.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public void onSuccess(String content) {

			nodata.setVisibility(View.GONE);
			getData(content);
		}
	};
	private int hasClickPosition = -1;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions are offset by the header view at 0, so position n maps to wzEntities
		// index n-1; for example position 3 opens item 2. Position size+1 is the footer and is
		// ignored.
		hasClickPosition = position;
		// Exceptions from the lookups below, such as a tap on the header at position 0 reaching
		// get(-1), end in the catch instead of opening a screen.
		try {
			TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
			tv_title.setTextColor(getResources().getColor(
					android.R.color.darker_gray));
			if (position == wzEntities.size() + 1) {
				return;
			}
			Intent intent = new Intent(getApplication(), WzDetail.class);
			intent.putExtra("url",
					"http://www.forum-app.example/common/newest/forum/topics/"
							+ wzEntities.get(position - 1).getId());
			intent.putExtra("id", wzEntities.get(position - 1).getId() + "");
			intent.putExtra("contentType", 1);
			intent.putExtra("wzentity", wzEntities.get(position - 1));
			// The title extra is set only when the entity has a non-empty commentator count,
			// rendered as that count followed by "人回答".
			if (!AbStrUtil
					.isEmpty(wzEntities.get(position - 1).getCommentators_count())) {
				intent.putExtra(
						"title",
						wzEntities.get(position - 1).getCommentators_count()
								+ "人回答");
			}

			intent.putExtra("webtype", "");
			super.startAnimActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	OhStringCallbackListener getWzListener = new OhStringCallbackListener() {

		@Override
		public void onFinish() {

		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {

		}

		@Override
		public void onSuccess(String content) {

			// Replaces the clicked item with the freshly parsed one, using the same header offset:
			// with hasClickPosition 3 the list needs at least 4 items and index 2 is swapped.
			if (wzEntities.size() > hasClickPosition) {
				WzEntity jxNew = jxNew(content);
				wzEntities.remove(hasClickPosition - 1);
				wzEntities.add(hasClickPosition - 1, jxNew);
				hottopicAdapter.notifyDataSetChanged();
			}

		}
	};

	/**
	 * Returns null for empty input or a status other than 200. Otherwise it returns an entity
	 * built from response.record: ad fields when "adverties" is present, topic fields when the id
	 * is not in DisLikeIdsData, and an entity with no fields set for a disliked id.
	 */
	public static WzEntity jxNew(String json) {
		if (json == null || json.length() < 1) {
			return null;
		}
		WzEntity wzEntity = null;
		// The entity is created before the fields are read, so a JSONException from a missing
		// required key such as "title" or "views_count" returns a partly filled entity rather than
		// null.
		try {
			org.json.JSONObject jsonObject = new org.json.JSONObject(json);
			if (jsonObject.getInt("status") == 200) {
				org.json.JSONObject jsonObject2 = jsonObject.getJSONObject("response");
				jsonObject2 = jsonObject2.getJSONObject("record");
				JSONArray jsonArray;
				List<String> images = new ArrayList<String>();
				wzEntity = new WzEntity();
				// 广告
				if (jsonObject2.has("adverties")) {
					jsonObject2 = jsonObject2.getJSONObject("adverties");
					wzEntity.setGg_title(jsonObject2.getString("title"));

					wzEntity.setGg_type(jsonObject2.getString("display_type"));
					jsonArray = jsonObject2.getJSONArray("titles");
					ArrayList<String> mgs = new ArrayList<String>();
					for (int i = 0; i < jsonArray.length(); i++) {
						mgs.add(jsonArray.getString(i));
					}
					wzEntity.setGg_content(mgs);

					jsonArray = jsonObject2.getJSONArray("urls");
					ArrayList<String> urls = new ArrayList<String>();
					for (int i = 0; i < jsonArray.length(); i++) {
						urls.add(jsonArray.getString(i));
					}
					wzEntity.setGg_urls(urls);
					jsonArray = jsonObject2.getJSONArray("image_urls");
					ArrayList<String> image_urls = new ArrayList<String>();
					for (int i = 0; i < jsonArray.length(); i++) {
						image_urls.add(jsonArray.getString(i));
					}
					wzEntity.setGg_imgurls(image_urls);
				} else if (!DisLikeIdsData.isContent(jsonObject2.getInt("id"))) {
					if (jsonObject2.has("author_avatar")) {
						wzEntity.setWz_icon(jsonObject2
								.getString("author_avatar"));
					}
					if (jsonObject2.has("creator_name")) {
						wzEntity.setCreator_name(jsonObject2
								.getString("creator_name"));
					}

					wzEntity.setTitle(jsonObject2.getString("title"));
					if (jsonObject2.has("author")) {
						wzEntity.setType(jsonObject2.getString("author"));
					} else {
						wzEntity.setType("");
					}
					if (jsonObject2.has("category_name")) {
						wzEntity.setCategory_name(jsonObject2
								.getString("category_name"));
					}

					if (jsonObject2.has("hot_on")) {
						wzEntity.setHot(jsonObject2.getBoolean("hot_on"));
					}

					if (jsonObject2.has("store_on")) {
						wzEntity.setSc(jsonObject2.getBoolean("store_on"));
					}

					if (jsonObject2.has("vote_on")) {
						wzEntity.setZan(jsonObject2.getBoolean("vote_on"));
					}
					// A locally recorded like overrides the server's vote_on, so the topic is
					// shown as liked even if the reply says false.
					if (ZanIdsData.isContent(jsonObject2.getString("id"))) {
						wzEntity.setZan(true);
					}
					wzEntity.setWzType(jsonObject2.getString("category_name"));
					wzEntity.setReadings_count(jsonObject2
							.getInt("views_count"));
					wzEntity.setPlNum(jsonObject2.getString("comments_count"));
					wzEntity.setVotes_count(jsonObject2.getString("votes_count"));
					if (jsonObject2.has("shared_count")) {
						wzEntity.setShared_count(jsonObject2.getString("shared_count"));
					}
					
					if (jsonObject2.has("user_img")) {
						wzEntity.setUser_img(jsonObject2
								.getString("user_img"));
					}

					if (jsonObject2.has("views_count")) {
						wzEntity.setReadings_count(jsonObject2
								.getInt("views_count"));
					}
					if (jsonObject2.has("marrow_on")) {
						wzEntity.setMarrow_on(jsonObject2
								.getBoolean("marrow_on"));
					}
					if (jsonObject2.has("stick_top_on")) {
						wzEntity.setStick_top_on(jsonObject2
								.getBoolean("stick_top_on"));
					}
					if (jsonObject2.has("category_id")) {
						wzEntity.setCategory_id(jsonObject2
								.getString("category_id"));
					}
					if (jsonObject2.has("parent_category_id")) {
						wzEntity.setCategory_parent_id(jsonObject2
								.getString("parent_category_id"));
					}

					wzEntity.setId(jsonObject2.getString("id"));
					wzEntity.setDistance_created_at(jsonObject2
							.getString("distance_created_at"));

					if (jsonObject2.has("created_at")) {
						wzEntity.setDate(jsonObject2.getString("created_at"));
					}
					if (jsonObject2.has("creator_level")) {
						wzEntity.setCreator_level(jsonObject2
								.getString("creator_level"));
					}
					if (jsonObject2.has("images")) {
						jsonArray = jsonObject2.getJSONArray("images");
						for (int i = 0; i < jsonArray.length(); i++) {
							images.add(jsonArray.getString(i));
						}
						wzEntity.setImgurls(images);
					}

					// Tags have their own try block so malformed tags are skipped without losing
					// the fields already read.
					try {
						if (jsonObject2.has("tags")) {
							ArrayList<String> tags = new ArrayList<String>();
							jsonArray = jsonObject2.getJSONArray("tags");
							for (int i = 0; i < jsonArray.length(); i++) {
								tags.add(jsonArray.getString(i));
							}
							wzEntity.setUnlike_tags(tags);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (jsonObject2.has("comment")) {

						org.json.JSONObject jsonContent = jsonObject2
								.getJSONObject("comment");
						// Comment fields are filled only when the comment carries a title; each of
						// the keys read after it is then required.
						if (jsonContent.has("title")) {
							wzEntity.setCommentators_title(jsonContent
									.getString("title"));
							wzEntity.setCommentators_content(Tools
									.replaceImgForHtml(jsonContent
											.getString("content")));
							wzEntity.setCommentator_avatar(jsonContent
									.getString("commentator_avatar"));
							wzEntity.setCommentator_name(jsonContent
									.getString("commentator_name"));
							wzEntity.setCommentators(jsonContent.getJSONArray(
									"commentators").toString());
							wzEntity.setCommentators_count(jsonContent
									.getString("commentators_count"));
						}
					}
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return wzEntity;
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Moves to the next page; getData appends because newPpager is no longer 1.
		newPpager++;
		mHander.obtainMessage(1).sendToTarget();

	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		newPpager = 1;
		mHander.obtainMessage(1).sendToTarget();
	}

	/**
	 * A tap on either filter bar while the popup is open only closes it. Otherwise the popup opens
	 * under bk_header when the pinned bar is visible, or under view_line when it is not, and the
	 * matching label and arrow are highlighted; the shared view ids let one case serve both bars.
	 */
	@Override
	public void onClick(View view) {
		if (country_popupwindow != null && country_popupwindow.isShowing()) {
			country_popupwindow.dismiss();
		} else {
			switch (view.getId()) {

			case R.id.ll_created_at:
				popType = 1;
				if (bk_header.getVisibility() == View.VISIBLE) {
					iv_created_at_.setImageDrawable(getResources()
							.getDrawable(R.drawable.arrow_clicked));
					country_popupwindow.setContentView(country_category);
					country_popupwindow.showAsDropDown(bk_header);
					country_popupwindow.setFocusable(true);
					country_popupwindow.setTouchable(true);
					tv_release_at_.setTextColor(getResources().getColor(
							R.color.hottopic_blue));
				} else {
					iv_created_at.setImageDrawable(getResources().getDrawable(
							R.drawable.arrow_clicked));
					country_popupwindow.setContentView(country_category);
					country_popupwindow.showAsDropDown(view_line);
					country_popupwindow.setFocusable(true);
					country_popupwindow.setTouchable(true);
					tv_release_at.setTextColor(getResources().getColor(
							R.color.hottopic_blue));
				}
				break;
			case R.id.ll_newest:
				popType = 2;
				if (bk_header.getVisibility() == View.VISIBLE) {
					iv_newest_.setImageDrawable(getResources().getDrawable(
							R.drawable.arrow_clicked));
					country_popupwindow.setContentView(country_category);
					country_popupwindow.showAsDropDown(bk_header);
					country_popupwindow.setFocusable(true);
					country_popupwindow.setTouchable(true);
					tv_newest_.setTextColor(getResources().getColor(
							R.color.hottopic_blue));
				} else {
					iv_newest.setImageDrawable(getResources().getDrawable(
							R.drawable.arrow_clicked));
					country_popupwindow.setContentView(country_category);
					country_popupwindow.showAsDropDown(view_line);
					country_popupwindow.setFocusable(true);
					country_popupwindow.setTouchable(true);
					tv_newest.setTextColor(getResources().getColor(
							R.color.hottopic_blue));
				}
				break;
			default:
				break;
			}
			// Message 2 runs on a later loop pass and sets the popup's adapter for the popType
			// chosen above.
			mHander.obtainMessage(2).sendToTarget();
		}
	}
}

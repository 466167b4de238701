/*
 * Runs an article search screen: a keyword box with a stored search history and cached hot words,
 * and a paged result list filled from network calls. goSearch records the term, resets paging and
 * posts message 0 to mHander, which calls RequestInfo.getSearchs with httpResponseListener.
 * onSuccess parses rows with Data.jxNewsSetTag, appends them to wzEntities and posts message 1,
 * which binds or refreshes the result adapter and may fetch related words. History lives in
 * historyArray and is mirrored as a JSON string under "searchhistory" through Tools. Scrolling to
 * the bottom raises page and posts message 0 again, with the loading flag blocking overlapping
 * requests.
 */
package com.velvavan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.obbevio.view.pullview.AbListViewFooter;
import com.velvavan.adapter.GridViewAdapter;
import com.velvavan.adapter.SearchAdapter;
import com.velvavan.adapter.WzListViewAdapter;
import com.velvavan.data.Data;
import com.velvavan.entity.WzEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.ReshView;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Search extends ActivityParent implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ListView search_list, search_history, search_alllist;
	private EditText searchcontent;
	private TextView search_tv_his, search_tv_allsearch, finshback, footTextView,
			nodata;
	private ImageView clear;
	/**
	 * wzEntities accumulates result rows across pages and is the list the result adapter shows;
	 * wArrayList backs the history adapter and is rebuilt on every setData call.
	 */
	private ArrayList<WzEntity> wzEntities = new ArrayList<>(), wArrayList;
	private WzListViewAdapter wzListViewAdapter;
	/**
	 * In-memory history, replaced whenever setData parses the stored string or
	 * removeHistoryPosition rebuilds it; positions here match rows in wArrayList.
	 */
	private JSONArray historyArray = new JSONArray();
	private GridView search_all;
	private GridViewAdapter gridViewAdapter;
	private LinearLayout before_list, mAbPullToRefreshView = null;
	/**
	 * 1 means a fresh search; for later pages message 0 sends the date of the last loaded row
	 * along with the page number.
	 */
	private int page = 1;
	/**
	 * Set when a scroll asks for the next page and cleared by both onSuccess and onFailure, so
	 * only one page request is pending from scrolling.
	 */
	private boolean loading;
	private String searchString;
	private AbListViewFooter footView;
	private SearchAdapter hisadapter;

	@Override
	public int setContentView() {
		return R.layout.search;
	}

	/**
	 * Looks up the views, attaches the listeners, loads history through setData, then shows hot
	 * words if the cache holds any.
	 */
	@Override
	public void afertOp() {
		title.setVisibility(View.GONE);
		mAbPullToRefreshView = (LinearLayout) findViewById(R.id.refreshView);
		finshback = (TextView) findViewById(R.id.finshback);
		search_tv_his = (TextView) findViewById(R.id.search_tv_his);
		search_tv_allsearch = (TextView) findViewById(R.id.search_tv_allsearch);
		searchcontent = (EditText) findViewById(R.id.searchcontent);
		search_list = (ListView) findViewById(R.id.search_list);
		search_history = (ListView) findViewById(R.id.search_history);
		search_alllist = (ListView) findViewById(R.id.search_alllist);
		clear = (ImageView) findViewById(R.id.clear);
		search_all = (GridView) findViewById(R.id.search_all);
		before_list = (LinearLayout) findViewById(R.id.before_list);
		nodata = (TextView) findViewById(R.id.nodata);
		searchcontent.addTextChangedListener(textWatcher);
		searchcontent.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Any editor action, Enter included, starts a search; returning false lets the
				// default handling run too.
				goSearch();
				return false;
			}
		});
		finshback.setOnClickListener(this);
		clear.setOnClickListener(this);
		search_list.setOnItemClickListener(this);
		search_history.setOnItemClickListener(this);
		search_alllist.setOnItemClickListener(this);
		setData();
		search_alllist.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// getCount() includes footer rows, so this fires when the list comes to rest with
				// its last row showing. Each such stop asks for one more page unless one is
				// still loading.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !loading
						&& view.getLastVisiblePosition() == view.getCount() - 1) {
					// Flag is set before posting, so further idle stops at the bottom do nothing
					// until the callback clears it.
					loading = true;
					page++;

					mHander.obtainMessage(0).sendToTarget();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		// 给热词赋值

		if (Tools.getXmlCanchValues(Search.this, "hotlist") != null) {
			// Hot words are cached JSON under "hotlist"; the cache is read once for the check and
			// again for the value.
			setHotWords(Tools.getXmlCanchValues(Search.this, "hotlist"));
		}

	}

	/**
	 * Expects {"response":{"records":[...]}}; on a parse error the words read so far are kept. The
	 * first word becomes the box hint, which goSearch uses when the box is empty.
	 */
	private void setHotWords(String content) {
		ArrayList<String> strings = new ArrayList<String>();
		try {
			JSONArray jsonArray = new JSONObject(content).getJSONObject(
					"response").getJSONArray("records");
			for (int i = 0; i < jsonArray.length(); i++) {
				strings.add(jsonArray.getString(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (strings.size() > 0) {
			searchcontent.setHint(strings.get(0));
			search_tv_allsearch.setVisibility(View.VISIBLE);
			setSearchAll(strings);
		} else {
			search_tv_allsearch.setVisibility(View.GONE);
		}

	}

	/**
	 * Searches the typed text, or the hint when nothing is typed; e.g. an empty box with hint
	 * "abc" searches "abc". If the chosen string is "" nothing happens.
	 */
	private void goSearch() {

		String str = searchcontent.getText().toString();
		if (AbStrUtil.isEmpty(str)) {
			str = searchcontent.getHint().toString();
		} else {
			searchcontent.setSelection(str.length());
		}
		if (!str.equals("")) {
			searchString = str;
			// 历史记录

			if (historyArray != null && !isHave(searchString)) {
				historyArray.put(searchString);
				Tools.setXmlCanchsValues(Search.this, "searchhistory",
						historyArray.toString());
				setData();
			}
			// Paging is reset before posting message 0, so the handler sends no date and onSuccess
			// clears old rows.
			page = 1;
			wzEntities.clear();
			closeRjp();
			mAbPullToRefreshView.setVisibility(View.VISIBLE);
			before_list.setVisibility(View.GONE);

			mHander.obtainMessage(0).sendToTarget();
			// Binds an adapter over the now empty list; message 1 replaces it once the first page
			// arrives.
			wzListViewAdapter = new WzListViewAdapter(wzEntities, this);
			wzListViewAdapter.type = 1;
			search_alllist.setAdapter(wzListViewAdapter);
		}
	}

	// 设置加载更多
	private void setListFoot() {
		if (search_alllist.getFooterViewsCount() > 0) {
		
			// footView is non-null here because this method is the only place a footer is added to
			// search_alllist.
			ReshView reshView = (ReshView) footView.getHeadImage().getChildAt(0);
			reshView.reSet();

		} else {
			footView = new AbListViewFooter(this);
			// loading state
			footView.setState(AbListViewFooter.STATE_LOADING);
			footView.setText("正在推荐中...");
			footView.setProgressWH(32);

			footView.setFooterProgressBarDrawable(getResources().getDrawable(
					R.drawable.animtion_rote));
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			footView.setLayoutParams(layoutParams);
			ReshView headerReshView = new ReshView(this);
			footView.getHeadImage().removeAllViews();
			footView.getHeadImage().addView(headerReshView);
			search_alllist.addFooterView(footView);
		}

	}

	/**
	 * Shows hot words in the grid; tapping one copies its text into the box and searches it.
	 */
	private void setSearchAll(ArrayList<String> wArrayList) {
		gridViewAdapter = new GridViewAdapter(wArrayList, 2);
		gridViewAdapter.setTvBackground(R.drawable.shape_grideview);
		search_all.setAdapter(gridViewAdapter);

		search_all.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				searchcontent.setText(((TextView) view
						.findViewById(R.id.searc_everyone_c)).getText().toString());
				searchcontent.setSelection(searchcontent.getText().toString().length());
				goSearch();
			}
		});

	}

	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (searchcontent.getText().toString().isEmpty()
					|| searchcontent.getText().toString().length() <= 0) {
				search_list.setVisibility(View.GONE);
				mAbPullToRefreshView.setVisibility(View.GONE);
				clear.setVisibility(View.GONE);
				before_list.setVisibility(View.VISIBLE);
			} else {
				if (before_list.getVisibility() == View.VISIBLE) {
					before_list.setVisibility(View.GONE);
					clear.setVisibility(View.VISIBLE);
					search_list.setVisibility(View.VISIBLE);
					mAbPullToRefreshView.setVisibility(View.GONE);
					setData();
				}
			}
		}
	};

	/**
	 * Builds a new "clear history" footer each call; setData removes the previous one first, so
	 * the history list never holds two.
	 */
	private void addListViewFoot() {
		footTextView = new TextView(Search.this);
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				100);
		footTextView.setLayoutParams(layoutParams);
		footTextView.setGravity(Gravity.CENTER);
		footTextView.setTextSize(15f);
		footTextView.setText("清除搜索记录");
		footTextView.setTextColor(getResources().getColor(
				android.R.color.darker_gray));
		search_history.addFooterView(footTextView);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lin_back:
			backToSearch();
			break;
		case R.id.backto:
			backToSearch();
			break;
		case R.id.clear:
			searchcontent.setText("");
			setData();
			break;
		case R.id.finshback:
			// With results shown the back control returns to the search panel; with none it closes
			// the activity.
			if (wzEntities.size() > 0) {
				backToSearch();
			} else {
				finish();
			}

			break;
		}
	}

	/**
	 * Clears results and paging and shows the history panel; the adapter is refreshed so the list
	 * does not point at removed rows.
	 */
	private void backToSearch() {
		page = 1;
		wzEntities.clear();
		wzListViewAdapter.notifyDataSetChanged();
		search_list.setVisibility(View.GONE);
		mAbPullToRefreshView.setVisibility(View.GONE);
		clear.setVisibility(View.GONE);
		before_list.setVisibility(View.VISIBLE);
		finshback.setVisibility(View.VISIBLE);
	}

	/**
	 * Rebuilds the history list from the stored string. A null value leaves everything unchanged;
	 * the "" written by clear-all fails to parse, leaving historyArray as it was and the list
	 * empty.
	 */
	private void setData() {
		String result = Tools.getXmlCanchValues(Search.this, "searchhistory");
		if (result != null) {
			wArrayList = new ArrayList<>();
			try {
				historyArray = new JSONArray(result);
				for (int i = 0; i < historyArray.length(); i++) {
					WzEntity entity = new WzEntity();
					entity.setTitle(historyArray.getString(i));
					wArrayList.add(entity);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			hisadapter = new SearchAdapter(wArrayList, 0);
			search_history.setAdapter(hisadapter);
			// Removed before possibly being re-added below, so repeated calls do not stack
			// footers.
			search_history.removeFooterView(footTextView);
			hisadapter.setOnItem(new RecyListViewOnItemClick() {

				@Override
				public void onItemClick(View view, int position) {
					// The delete handler removes the same index from wArrayList and historyArray,
					// keeping both aligned; removeHistoryPosition also saves the result.
					wArrayList.remove(position);
					removeHistoryPosition(position);
					if (wArrayList.size() == 0) {
						search_tv_his.setVisibility(View.GONE);
					} else {
						search_tv_his.setVisibility(View.VISIBLE);

					}
					hisadapter.notifyDataSetChanged();
				}
			});

			if (wArrayList.size() > 0) {
				search_tv_his.setVisibility(View.VISIBLE);
				addListViewFoot();
			}
		}
	}

	/**
	 * Copies every entry except the given index into a new array and saves it; e.g. ["a","b","c"]
	 * with position 1 becomes ["a","c"]. An out-of-range index changes nothing.
	 */
	public void removeHistoryPosition(int position) {
		JSONArray jsonArray = new JSONArray();
		if (historyArray != null && historyArray.length() > position) {
			for (int i = 0; i < historyArray.length(); i++) {
				if (i != position) {
					try {
						jsonArray.put(historyArray.get(i));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			historyArray = null;
			historyArray = jsonArray;
			Tools.setXmlCanchsValues(Search.this, "searchhistory",
					historyArray.toString());
			// With no entries left the "clear history" footer is dropped.
			if (historyArray.length() < 1) {
				search_history.removeFooterView(footTextView);
			}

		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// One handler serves all three lists, told apart by the parent view id.
		switch (parent.getId()) {
		case R.id.search_history:

			// the footer ("clear history") sits after the last history entry
			if (position == historyArray.length()) {
				wArrayList.clear();
				historyArray = new JSONArray();
				Tools.setXmlCanchsValues(Search.this, "searchhistory", "");
				setData();
			} else {

				try {
					searchcontent.setText(historyArray.getString(position));
					searchcontent.setSelection(searchcontent.getText().toString().length());
					goSearch();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.search_list:
			// Tapping a suggestion row records the trimmed box text in history (saved but not
			// redrawn) and opens the article at that row in WzDetail.
			String str = searchcontent.getText().toString().trim();
			if (!isHave(str)) {

				historyArray.put(str);
				Tools.setXmlCanchsValues(Search.this, "searchhistory",
						historyArray.toString());
			}
			TextView textView = (TextView) view.findViewById(R.id.wz_title);
			textView.setTextColor(getResources().getColor(
					android.R.color.darker_gray));
			Intent intent = new Intent(Search.this, WzDetail.class);
			intent.putExtra("url", "https://www.study-app.example/common/newest/articles/"
					+ wzEntities.get(position).getId());
			intent.putExtra("id", "" + wzEntities.get(position).getId());
			intent.putExtra("contentType", 0);
			intent.putExtra("wzentity", wzEntities.get(position));
			startActivity(intent);
			break;
		case R.id.search_alllist:

			// Positions at or past the row count belong to the footer and are ignored.
			if (position >= wzEntities.size()) {
				return;
			}
			WzEntity wzEntity = wzEntities.get(position);
			// A last row without gg_type is not opened.
			if (position == wzEntities.size() - 1) {
				if (wzEntity.getGg_type() == null) {
					return;
				}
			}
			if (position > 3) {
				position += 1;
			}
			Intent intents = new Intent(Search.this, WzDetail.class);
			intents.putExtra("url",
					"https://www.study-app.example/common/newest/articles/" + wzEntity.getId());
			intents.putExtra("id", "" + wzEntity.getId());
			intents.putExtra("contentType", 0);
			intents.putExtra("wzentity", wzEntity);
			startActivity(intents);
			break;
		}

	}

	/**
	 * Created with the activity, so both messages are handled on the main thread: 0 sends the
	 * request, 1 updates the list.
	 */
	private Handler mHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 0:

				String date = null;
				// The date of the last loaded row goes with every page after the first; page 1
				// sends null.
				if (page != 1) {
					if (wzEntities != null && wzEntities.size() > 0) {
						date = wzEntities.get(wzEntities.size() - 1).getDate();
					}

				}
				RequestInfo.getSearchs(Search.this, page, searchString, date,
						httpResponseListener);
				break;

			case 1:
				// The first page gets a fresh adapter with delete and related-word listeners;
				// later pages only refresh the existing one.
				if (page == 1) {
					wzListViewAdapter = new WzListViewAdapter(wzEntities,
							Search.this);
					wzListViewAdapter.type = 1;
					wzListViewAdapter.setDealItemListen(new RecyListViewOnItemClick() {

						@Override
						public void onItemClick(View view, int position) {
							wzEntities.remove(position);
							wzListViewAdapter.notifyDataSetChanged();
						}
					});

					wzListViewAdapter.setgvItemListen(new RecyListViewOnItemClick() {

						@Override
						public void onItemClick(View view, int position) {
							// Tapping a related word puts it in the box and starts a new search.
							searchcontent.setSelection(0);
							searchcontent.setText(((TextView) view).getText().toString());
							goSearch();
						}
					});
					search_alllist.setAdapter(wzListViewAdapter);
				} else {
					wzListViewAdapter.notifyDataSetChanged();
				}
				// Related words are fetched only when more than three rows are loaded; the reply
				// is read from response.record[*].name and handed to the adapter.
				if (wzEntities.size() > 3) {
					RequestInfo.getSearchAboutWords(Search.this, searchString,
							new OhStringCallbackListener() {
								@Override
								public void onFinish() {
								}

								@Override
								public void onSuccess(String content) {
									ArrayList<String> strings = new ArrayList<String>();
									try {
										JSONArray jsonArray = new JSONObject(
												content).getJSONObject(
												"response")
												.getJSONArray("record");
										for (int i = 0; i < jsonArray.length(); i++) {
											strings.add(jsonArray.getJSONObject(i).getString("name"));
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}

									if (wzListViewAdapter != null) {

										wzListViewAdapter.setStrings(strings);
										wzListViewAdapter.notifyDataSetChanged();
									}
								}

								@Override
								public void onFailure(int statusCode, String content, Throwable error) {
								}
							});

				}
				break;

			default:
				break;
			}
		}
	};
	OhStringCallbackListener httpResponseListener = new OhStringCallbackListener() {
		@Override
		public void onFinish() {
		}

		@Override
		public void onSuccess(String content) {
			// Cleared first so the next scroll can request again whatever this reply holds.
			loading = false;
			try {
				if (page == 1) {
					wzEntities.clear();
				}
				ArrayList<WzEntity> wzEntities1 = new ArrayList<>();

				wzEntities1 = Data.jxNewsSetTag(content, searchString);
				wzEntities.addAll(wzEntities1);

				// New rows show the loading footer; no new rows with a footer and more than 10
				// loaded swaps in the "no more" image; an empty list drops the footer, shows
				// nodata and returns before the toast. E.g. page 3 returning nothing with 25 rows
				// loaded shows "no more" and the toast.
				if (wzEntities1.size() > 0) {
					setListFoot();
					footView.setText("正在推荐中...");
					nodata.setVisibility(View.GONE);
				} else if (footView != null && wzEntities.size() > 10 ) {
					if (footView != null) {
						ReshView reshView;
						reshView = (ReshView) footView.getHeadImage().getChildAt(0);
						reshView.setImg(R.drawable.no_more);
						footView.setText("");
					}
					nodata.setVisibility(View.GONE);
				}else{
					if (wzEntities.size() < 1 ) {
						search_alllist.removeFooterView(footView);
						nodata.setVisibility(View.VISIBLE);
						
						return ;
						
					}
				}
				// Message 1 is posted only when this page added rows; otherwise a "nothing found"
				// toast is shown.
				if (wzEntities1.size() <= 0) {
					Tools.showToast(Search.this, "没有搜索到");
				} else {
					mHander.obtainMessage(1).sendToTarget();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
			// A failed request only clears the flag; page keeps its raised value.
			loading = false;
		}
	};

	/**
	 * Exact string match against each stored entry.
	 */
	private boolean isHave(String str) {
		boolean ishave = false;
		for (int i = 0; i < historyArray.length(); i++) {
			try {
				if (historyArray.getString(i).equals(str)) {
					ishave = true;
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// history is capped at 50 entries; treat as already present when full
		if (historyArray.length() >= 50) {
			ishave = true;
		}
		return ishave;

	}

	/**
	 * History is reloaded on every resume so changes saved elsewhere appear.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		setData();

	}

	@Override
	protected void onDestroy() {
		// Saved only when non-empty, so the "" stored by clear-all is not overwritten with "[]".
		if (historyArray.length() > 0)
			Tools.setXmlCanchsValues(Search.this, "searchhistory",
					historyArray.toString());
		super.onDestroy();
	}

	/**
	 * Hides the soft keyboard using the decor view's window token, and does nothing while there is
	 * no decor view.
	 */
	private void closeRjp() {
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}

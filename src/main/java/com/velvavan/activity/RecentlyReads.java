/*
 * Shows the user's recently read articles and forum posts in two lists, with two checkboxes acting
 * as tabs that show one list at a time. When the device has connectivity and a "u_id" is stored,
 * init fetches both lists from the server; otherwise jxData reads them from the local tables
 * "near" and "neart". The title bar's right-hand button opens a confirmation dialog that clears
 * whichever list is selected. If the user is not flagged as logged in, only local data is cleared;
 * otherwise a server request runs first and local data is cleared only on success. Tapping an item
 * opens WzDetail with that entry's id, entity, url and a contentType.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbWifiUtil;
import com.gc.materialdesign.widgets.Dialog;
import com.velvavan.adapter.HottopicAdapter;
import com.velvavan.adapter.WzListViewAdapter;
import com.velvavan.data.Data;
import com.velvavan.db.Table_Local;
import com.velvavan.entity.WzEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.statics.StaticSetting;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**最近阅读
 */
public class RecentlyReads extends ActivityParent implements AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {
	/**
	 * Article-list adapter, built only once a load finishes, so it stays null until then; the
	 * clear handler checks for that before notifying.
	 */
	private WzListViewAdapter adapter;

	private ListView commentListView;
	private CheckBox message_to_pl;
	/**
	 * Replaced by a new list on every load, so onItemClick always indexes the list the current
	 * adapter was built from.
	 */
	private List<WzEntity> wzEntities = new ArrayList<WzEntity>();
	private Table_Local table_readsTz;
	private List<WzEntity> tzEntities = new ArrayList<WzEntity>();
	private ListView near_list_tz;
	private HottopicAdapter hottopicAdapter;
	private CheckBox message_to_tz;
	private TextView nodata;
	/**
	 * Assigned in init, which afertOp calls, so the clear dialog's handler can rely on both tables
	 * existing by the time the user taps.
	 */
	private Table_Local table_reads = null;

	@Override
	public int setContentView() {
		return R.layout.nearreads;
	}

	@Override
	public void afertOp() {
		title.setBackgroundColor(getResources().getColor(R.color.white));
		title_content.setText("最近阅读");
		setBacktoFinsh(R.drawable.blue_back);
		other.setText("清空");
		other.setTextColor(getResources().getColor(R.color.titlebar));
		other_down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String contentMsg;
				// The checked state of the article box decides both the dialog wording and which
				// list gets cleared.
				if (message_to_pl.isChecked()) {
					contentMsg = "是否清空文章列表?";
				} else {
					contentMsg = "是否清空帖子列表?";
				}
				final Dialog dialog = new Dialog(RecentlyReads.this, "消息列表", contentMsg);

				dialog.setAcceptText("确定");

				dialog.setCancelText("取消");
				dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// Not logged in means local-only data, so the table and list are cleared
						// at once with no request.
						if (!Tools.getSpBooleanValues(activity, "user", "isLogin")) {
							if (message_to_pl.isChecked()) {
								table_reads.delAll();
								wzEntities.clear();
								if (adapter != null)
									adapter.notifyDataSetChanged();
							} else {
								table_readsTz.delAll();
								tzEntities.clear();
								if (hottopicAdapter != null)
									hottopicAdapter.notifyDataSetChanged();
							}
						} else {
							OhHttpParams ohHttpParams = new OhHttpParams();
							ohHttpParams.put("user_id", Tools.getSharedPreferencesValues(RecentlyReads.this, "u_id"));
							if (message_to_pl.isChecked()) {
								// Index 0 of item_type is sent for articles and index 1 for posts,
								// the same pairing the two fetches in init use.
								ohHttpParams.put("item_type", StaticSetting.item_type[0]);
							} else {
								ohHttpParams.put("item_type", StaticSetting.item_type[1]);
							}

							RequestInfo.postClearReads(RecentlyReads.this, ohHttpParams, new OhStringCallbackListener() {

								@Override
								public void onSuccess(String content) {
									try {
										// Expects a body with a "response" object holding a
										// boolean "state". A JSONException only prints the stack
										// trace, so nothing is cleared and no tip is shown.
										JSONObject json = new JSONObject(content);
										JSONObject data = json.getJSONObject("response");
										if (data.getBoolean("state")) {
											if (message_to_pl.isChecked()) {
												table_reads.delAll();
												wzEntities.clear();
												if (adapter != null)
													adapter.notifyDataSetChanged();
											} else {
												table_readsTz.delAll();
												tzEntities.clear();
												if (hottopicAdapter != null)
													hottopicAdapter.notifyDataSetChanged();
											}
										} else {
											Tools.showTip(activity, "清空失败");
										}

									} catch (JSONException e) {
										e.printStackTrace();
									}
								}

								@Override
								public void onFinish() {

								}

								@Override
								public void onFailure(int code, String content, Throwable error) {
									// A network failure leaves both the local table and the
									// on-screen list untouched.
									Tools.showTip(activity, "清空失败");
								}
							});
						}
					}
				});
				dialog.show();
			}
		});
		init();
	}

	private void init() {
		table_reads = new Table_Local(this, "near");
		table_readsTz = new Table_Local(this, "neart");
		nodata = (TextView) findViewById(R.id.nodata);
		commentListView = (ListView) findViewById(R.id.near_list);
		near_list_tz = (ListView) findViewById(R.id.near_list_tz);
		message_to_pl = (CheckBox) findViewById(R.id.near_to_wz);
		message_to_tz = (CheckBox) findViewById(R.id.near_to_tz);
		// Both boxes share onCheckedChanged, which keeps them mutually exclusive.
		message_to_pl.setOnCheckedChangeListener(this);
		message_to_tz.setOnCheckedChangeListener(this);

		// The two fetches run independently and each one installs its own adapter when its
		// response arrives.
		if (AbWifiUtil.isConnectivity(activity) && Tools.getSharedPreferencesValues(activity, "u_id") != null) {
			// 文章
			RequestInfo.getReadList(activity, Tools.getSharedPreferencesValues(activity, "u_id"), StaticSetting.item_type[0], "1", new OhStringCallbackListener() {

				@Override
				public void onSuccess(String content) {
					wzEntities = Data.jxNews(content);
					// This check looks only at articles, while the post callback looks at both
					// lists, so whichever response arrives last decides nodata. For example, if
					// posts return 3 items first and articles then return 0, nodata ends up
					// visible.
					if (wzEntities.size() < 1) {
						nodata.setVisibility(View.VISIBLE);
					} else {
						nodata.setVisibility(View.GONE);
					}

					adapter = new WzListViewAdapter(wzEntities, RecentlyReads.this);
					commentListView.setAdapter(adapter);
					commentListView.setOnItemClickListener(RecentlyReads.this);
				}

				@Override
				public void onFinish() {

				}

				// On failure nothing is loaded and no adapter is set; the code does not fall back
				// to the local tables.
				@Override
				public void onFailure(int code, String content, Throwable error) {

				}
			});
			// 帖子
			RequestInfo.getReadList(activity, Tools.getSharedPreferencesValues(activity, "u_id"), StaticSetting.item_type[1], "1", new OhStringCallbackListener() {

				@Override
				public void onSuccess(String content) {

					tzEntities = Data.jxTopics(content);
					if (wzEntities.size() < 1 && tzEntities.size() < 1) {
						nodata.setVisibility(View.VISIBLE);
					} else {
						nodata.setVisibility(View.GONE);
					}
					hottopicAdapter = new HottopicAdapter(tzEntities, RecentlyReads.this);
					near_list_tz.setAdapter(hottopicAdapter);
					near_list_tz.setOnItemClickListener(RecentlyReads.this);
				}

				@Override
				public void onFinish() {

				}

				@Override
				public void onFailure(int code, String content, Throwable error) {

				}
			});

		} else {
			jxData();
		}
	}

	/**
	 * Each list sets nodata from its own size in turn, and the final check hides it if either list
	 * has entries. For example, with 2 articles and 0 posts, nodata goes GONE, then VISIBLE, then
	 * GONE again.
	 */
	private void jxData() {
		wzEntities = table_reads.selectAll();
		if (wzEntities.isEmpty()) {
			nodata.setVisibility(View.VISIBLE);
		} else {
			nodata.setVisibility(View.GONE);
		}
		adapter = new WzListViewAdapter(wzEntities, this);
		commentListView.setAdapter(adapter);
		commentListView.setOnItemClickListener(this);
		// 解析本地贴子
		tzEntities = table_readsTz.selectAll();
		if (tzEntities.isEmpty()) {
			nodata.setVisibility(View.VISIBLE);
		} else {
			nodata.setVisibility(View.GONE);
		}
		hottopicAdapter = new HottopicAdapter(tzEntities, this);
		near_list_tz.setAdapter(hottopicAdapter);
		near_list_tz.setOnItemClickListener(this);
		if (tzEntities.size() > 0 || wzEntities.size() > 0)
			nodata.setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, WzDetail.class);
		intent.putExtra("contentType", 0);
		// The ListView's id picks which field list the position indexes, since both lists send
		// their clicks here.
		switch (parent.getId()) {
		case R.id.near_list:
			intent.putExtra("id", "" + wzEntities.get(position).getId());
			intent.putExtra("wzentity", wzEntities.get(position));
			intent.putExtra("url", "http://www.app.example/common/newest/articles/" + wzEntities.get(position).getId());
			// Articles send contentType 0 and posts send 1, overriding the default set above.
			intent.putExtra("contentType", 0);
			break;
		case R.id.near_list_tz:
			intent.putExtra("id", "" + tzEntities.get(position).getId());
			intent.putExtra("wzentity", tzEntities.get(position));
			intent.putExtra("url", "http://www.app.example/common/newest/forum/topics/" + tzEntities.get(position).getId());
			intent.putExtra("contentType", 1);
			break;
		}
		startAnimActivity(intent);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Setting the other box to the opposite state re-enters this method, and only an unchecked
		// branch swaps the lists. For example, checking near_to_tz unchecks near_to_wz, whose
		// branch shows the post list. The nested call that sets near_to_tz back to true fires no
		// event because it is already checked.
		switch (buttonView.getId()) {
		case R.id.near_to_wz:
			// 文章
			message_to_tz.setChecked(!isChecked);
			if (!isChecked) {
				commentListView.setVisibility(View.GONE);
				near_list_tz.setVisibility(View.VISIBLE);
				if (tzEntities.size() < 1) {
					nodata.setVisibility(View.VISIBLE);
				} else {
					nodata.setVisibility(View.GONE);
				}
			}

			break;
		case R.id.near_to_tz:
			// 贴子
			message_to_pl.setChecked(!isChecked);
			if (!isChecked) {
				commentListView.setVisibility(View.VISIBLE);
				near_list_tz.setVisibility(View.GONE);
				if (wzEntities.size() < 1) {
					nodata.setVisibility(View.VISIBLE);
				} else {
					nodata.setVisibility(View.GONE);
				}
			}

			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}

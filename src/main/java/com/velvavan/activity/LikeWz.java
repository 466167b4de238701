/*
 * Shows the user's favourites in three tabbed lists (articles, topics, schools) and lets them be
 * removed in an edit mode. init creates one Table_Local per list and placeholder adapters. It then
 * either fills all three lists from those tables through jxData (no connectivity or no stored
 * "u_id") or sends three getScList requests, and each success handler replaces its list field and
 * installs a fresh adapter. The edit button switches the adapters into delete mode and routes row
 * deletes to removeItem with a type code 0, 1 or 2. Tab clicks pick which ListView is visible, and
 * item clicks open a detail screen carrying the item's URL, id and entity.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbWifiUtil;
import com.velvavan.adapter.HotSchoolsAdapter;
import com.velvavan.adapter.HottopicAdapter;
import com.velvavan.adapter.WzListViewAdapter;
import com.velvavan.data.Data;
import com.velvavan.db.Table_Local;
import com.velvavan.entity.SchoolEntity;
import com.velvavan.entity.WzEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.statics.StaticSetting;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the item listener for all three ListViews, so one onItemClick serves them and
 * tells them apart by the parent view's id.
 */
public class LikeWz extends ActivityParent implements
		android.widget.AdapterView.OnItemClickListener {
	private ListView likewz_list_school;

	private ListView commentListView;
	private ListView likewz_list_tz;
	private TextView message_to_wz;
	private TextView message_to_tz;

	private TextView nodata;
	private ImageView loadlogo;

	/**
	 * The load paths reassign these three lists rather than filling them in place, which is why
	 * every load path also builds and sets a new adapter bound to the new list.
	 */
	private List<WzEntity> wzEntities = new ArrayList<WzEntity>();
	private List<WzEntity> tzEntities = new ArrayList<WzEntity>();
	private TextView like_to_school;

	private ArrayList<SchoolEntity> schoolsEntities = new ArrayList<SchoolEntity>();
	private WzListViewAdapter adapter;
	private HottopicAdapter hottopicAdapter;
	private HotSchoolsAdapter schoolAdapter;

	@Override
	public int setContentView() {
		return R.layout.likewz;
	}

	@Override
	public void afertOp() {
		title.setBackgroundColor(getResources().getColor(R.color.white));
		title_content.setText("我的收藏");
		setBacktoFinsh(R.drawable.blue_back);
		// other shows the edit label, while other_down receives the click that toggles edit mode.
		other.setText("编辑");
		other.setTextColor(getResources().getColor(R.color.titlebar));
		other_down.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Edit mode is entered only when at least one of the three lists has items; with
				// all three empty the label is reset and the selected flag is left unchanged.
				if (wzEntities.size() > 0 || tzEntities.size() > 0
						|| schoolsEntities.size() > 0) {
					// other's selected state records whether edit mode is on, so an unselected
					// label means this click turns it on.
					if (!other.isSelected()) {
						other.setText("取消");
						// isDeal puts the adapter's rows into delete mode, and the listener maps a
						// row delete to removeItem with the type code of that list (0 here, 1 for
						// topics, 2 for schools).
						adapter.isDeal = true;
						adapter.setDealItemListen(new RecyListViewOnItemClick() {

							@Override
							public void onItemClick(View view, int position) {
								removeItem(position, 0);
							}

						});
						hottopicAdapter.isDeal = true;
						hottopicAdapter
								.setDealItemListen(new RecyListViewOnItemClick() {

									@Override
									public void onItemClick(View view,
											int position) {
										removeItem(position, 1);
									}
								});
						schoolAdapter.isDeal = true;
						schoolAdapter.setDealItemListen(new RecyListViewOnItemClick() {

							@Override
							public void onItemClick(View view, int position) {
								removeItem(position, 2);
							}
						});
					} else {
						adapter.isDeal = false;
						hottopicAdapter.isDeal = false;
						schoolAdapter.isDeal = false;
						other.setText("编辑");
					}
					// All three adapters are refreshed so their rows redraw into or out of delete
					// mode; the selected flag is then flipped to match the new mode.
					adapter.notifyDataSetChanged();
					hottopicAdapter.notifyDataSetChanged();
					schoolAdapter.notifyDataSetChanged();
					other.setSelected(other.isSelected() ? false : true);
				} else {
					other.setText("编辑");
				}

			}
		});
		// The edit listener above dereferences the three adapters only when clicked, by which time
		// init has created them.
		init();

	}

	/**
	 * One local table per list, named "sc", "sct" and "scts"; removeItem and jxData use them for
	 * article, topic and school favourites respectively.
	 */
	private Table_Local table_ScOp;
	private Table_Local table_ScTzOp;
	private Table_Local table_SchoolTzOp;

	@Override
	protected void onResume() {
		super.onResume();
		// The null check covers a resume before init has created the school adapter.
		if (schoolAdapter != null) {
			schoolAdapter.notifyDataSetChanged();
		}
	}

	public void init() {
		table_ScOp = new Table_Local(this, "sc");
		table_ScTzOp = new Table_Local(this, "sct");
		table_SchoolTzOp = new Table_Local(this, "scts");
		commentListView = (ListView) findViewById(R.id.sclist);
		likewz_list_school = (ListView) findViewById(R.id.likewz_list_school);
		likewz_list_tz = (ListView) findViewById(R.id.likewz_list_tz);
		nodata = (TextView) findViewById(R.id.nodata);
		loadlogo = (ImageView) findViewById(R.id.loadlogo);
		message_to_wz = (TextView) findViewById(R.id.like_to_wz);
		message_to_tz = (TextView) findViewById(R.id.like_to_tz);
		like_to_school = (TextView) findViewById(R.id.like_to_school);
		// The article tab starts selected, so the tab listener ignores clicks on it until another
		// tab has been chosen.
		message_to_wz.setSelected(true);
		message_to_wz.setOnClickListener(onClickListener);
		message_to_tz.setOnClickListener(onClickListener);
		like_to_school.setOnClickListener(onClickListener);
		// These adapters exist before any load, so the edit handler can use them even when a
		// request never succeeds; a successful load replaces each one.
		adapter = new WzListViewAdapter(wzEntities, this);
		hottopicAdapter = new HottopicAdapter(tzEntities, this);
		schoolAdapter = new HotSchoolsAdapter(schoolsEntities);
		// Offline or not logged in: read the favourites from the local tables
		if (!AbWifiUtil.isConnectivity(activity)
				|| Tools.getSharedPreferencesValues(activity, "u_id") == null) {
			// The local path returns here, so no request is sent.
			jxData();
			return;
		}
		// Three independent requests go out, for item_type indexes 0, 1 and 2. Because they can
		// complete in any order, each success recomputes nodata from whatever lists are already
		// loaded. The article and topic handlers check only wzEntities and tzEntities, while the
		// school handler checks all three.
		RequestInfo.getScList(activity,
				Tools.getSharedPreferencesValues(activity, "u_id"),
				StaticSetting.item_type[0], "1", new OhStringCallbackListener() {
					@Override
					public void onStart() {
						// Only the article request drives the progress dialog, which closes when
						// that request finishes, whatever state the other two are in.
						showProgessDialog();
					}

					@Override
					public void onSuccess(String content) {
						// Data.jxNews returns a new list that replaces wzEntities, so a new
						// adapter is built for it and set on the article ListView.
						wzEntities = Data.jxNews(content);
						if (wzEntities.size() < 1 && tzEntities.size() < 1) {
							nodata.setVisibility(View.VISIBLE);
						} else {
							nodata.setVisibility(View.GONE);
						}
						adapter = new WzListViewAdapter(wzEntities,
								LikeWz.this);
						commentListView.setAdapter(adapter);
						commentListView.setOnItemClickListener(LikeWz.this);
					}

					@Override
					public void onFinish() {
						cancleProgessDialog();
					}

					@Override
					public void onFailure(int code, String content,
							Throwable error) {

					}

				});
		RequestInfo.getScList(activity,
				Tools.getSharedPreferencesValues(activity, "u_id"),
				StaticSetting.item_type[1], "1", new OhStringCallbackListener() {
					@Override
					public void onSuccess(String content) {
						// Data.jxTopics replaces tzEntities, and the topic ListView gets a new
						// adapter bound to it.
						tzEntities = Data.jxTopics(content);
						if (wzEntities.size() < 1 && tzEntities.size() < 1) {
							nodata.setVisibility(View.VISIBLE);
						} else {
							nodata.setVisibility(View.GONE);
						}
						hottopicAdapter = new HottopicAdapter(tzEntities,
								LikeWz.this);
						likewz_list_tz.setAdapter(hottopicAdapter);
						likewz_list_tz.setOnItemClickListener(LikeWz.this);
					}

					@Override
					public void onFinish() {

					}

					@Override
					public void onFailure(int code, String content,
							Throwable error) {

					}

				});

		RequestInfo.getScList(activity,
				Tools.getSharedPreferencesValues(activity, "u_id"),
				StaticSetting.item_type[2], "1", new OhStringCallbackListener() {
					@Override
					public void onSuccess(String content) {
						// Data.jxHotschools replaces schoolsEntities, and the school ListView gets
						// a new adapter bound to it.
						schoolsEntities = Data.jxHotschools(content);
						if (schoolsEntities.size() < 1
								&& wzEntities.size() < 1 && tzEntities.size() < 1) {
							nodata.setVisibility(View.VISIBLE);
						} else {
							nodata.setVisibility(View.GONE);
						}
						schoolAdapter = new HotSchoolsAdapter(schoolsEntities);
						likewz_list_school.setAdapter(schoolAdapter);
						likewz_list_school
								.setOnItemClickListener(LikeWz.this);

					}

					@Override
					public void onFinish() {

					}

					@Override
					public void onFailure(int code, String content,
							Throwable error) {

					}

				});
	}

	// type: 0 = article, 1 = topic, otherwise school
	private void removeItem(final int position, final int type) {
		// With no stored u_id, the favourite is removed only from its local table and the
		// in-memory list, without any request.
		if (Tools.getSharedPreferencesValues(activity, "u_id") == null) {
			if (type == 0) {
				// The id is read from the list entry at position, so the table row is deleted
				// before that entry is removed from the list.
				table_ScOp.delSc(wzEntities.get(position).getId());
				wzEntities.remove(position);
				adapter.notifyDataSetChanged();
			} else if (type == 1) {
				table_ScTzOp.delSc(tzEntities.get(position).getId());
				tzEntities.remove(position);
				hottopicAdapter.notifyDataSetChanged();
			} else {
				// School ids are turned into strings with + "" before delSc and before being sent
				// as item_id; article and topic ids are passed exactly as getId returns them.
				table_SchoolTzOp.delSc(schoolsEntities.get(position).getId()
						+ "");
				schoolsEntities.remove(position);
				schoolAdapter.notifyDataSetChanged();
			}
			return;
		}

		// On the logged-in path the server is asked first, and the local table and list change
		// only after it confirms.
		OhHttpParams params = new OhHttpParams();
		if (type == 0) {
			params.put("item_type", StaticSetting.item_type[0]);
			params.put("item_id", wzEntities.get(position).getId());
			params.put("user_id",
					Tools.getSharedPreferencesValues(this, "u_id"));
			RequestInfo.delScListOne(this, params, new OhStringCallbackListener() {
				@Override
				public void onStart() {
					showProgessDialog();
				}

				@Override
				public void onFinish() {
					cancleProgessDialog();
				}

				@Override
				public void onFailure(int statusCode, String content,
						Throwable error) {
					Tools.showTip(activity, "删除失败");
				}

				@Override
				public void onSuccess(String content) {
					try {
						JSONObject jsonObject = new JSONObject(content);
						// Removal needs status 200 and response.state true. For example,
						// {"status":200,"response":{"state":true}} removes the row, while state
						// false shows the failure tip. A body that fails to parse throws
						// JSONException, which is only printed, so nothing is removed and no tip
						// appears.
						if (jsonObject.getInt("status") == 200
								&& jsonObject.getJSONObject("response")
										.getBoolean("state")) {
							// position was fixed when the delete was clicked, and the entry at
							// that index is read again here after the response arrives.
							table_ScOp.delSc(wzEntities.get(position).getId());
							wzEntities.remove(position);
							adapter.notifyDataSetChanged();
						} else {
							Tools.showTip(activity, "删除失败");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		} else if (type == 1) {
			// Topic deletion follows the same request and confirmation steps, with item_type index
			// 1 and the topic table.
			params.put("item_type", StaticSetting.item_type[1]);
			params.put("item_id", tzEntities.get(position).getId());
			params.put("user_id",
					Tools.getSharedPreferencesValues(this, "u_id"));
			RequestInfo.delScListOne(this, params, new OhStringCallbackListener() {
				@Override
				public void onStart() {
					showProgessDialog();
				}

				@Override
				public void onFinish() {
					cancleProgessDialog();
				}

				@Override
				public void onFailure(int statusCode, String content,
						Throwable error) {
					Tools.showTip(activity, "删除失败");
				}

				@Override
				public void onSuccess(String content) {
					try {
						JSONObject jsonObject = new JSONObject(content);
						if (jsonObject.getInt("status") == 200
								&& jsonObject.getJSONObject("response")
										.getBoolean("state")) {
							table_ScTzOp.delSc(tzEntities.get(position).getId());
							tzEntities.remove(position);
							hottopicAdapter.notifyDataSetChanged();
						} else {
							Tools.showTip(activity, "删除失败");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});

		} else {
			// School deletion uses item_type index 2 and a string form of the school id.
			params.put("item_type", StaticSetting.item_type[2]);
			params.put("item_id", schoolsEntities.get(position).getId() + "");
			params.put("user_id",
					Tools.getSharedPreferencesValues(this, "u_id"));
			RequestInfo.delScListOne(this, params, new OhStringCallbackListener() {
				@Override
				public void onStart() {
					showProgessDialog();
				}

				@Override
				public void onFinish() {
					cancleProgessDialog();
				}

				@Override
				public void onFailure(int statusCode, String content,
						Throwable error) {
					Tools.showTip(activity, "删除失败");
				}

				@Override
				public void onSuccess(String content) {
					try {
						JSONObject jsonObject = new JSONObject(content);
						if (jsonObject.getInt("status") == 200
								&& jsonObject.getJSONObject("response")
										.getBoolean("state")) {
							table_SchoolTzOp
									.delSc(schoolsEntities.get(position).getId()
											+ "");
							schoolsEntities.remove(position);
							schoolAdapter.notifyDataSetChanged();
						} else {
							Tools.showTip(activity, "删除失败");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		}

	}

	/**
	 * Loads the three lists from the local tables in the order article, topic, school, giving each
	 * a new adapter and the shared item listener. nodata is reset after each list, so its final
	 * state depends on the school list alone. loadlogo is hidden once any list is non-empty and is
	 * never shown here. Example: 2 articles, 0 topics, 0 schools leaves nodata visible and
	 * loadlogo gone.
	 */
	private void jxData() {
		// Clearing empties the old list instances that the adapters built in init still hold; the
		// fields are then reassigned to new lists read from the tables.
		wzEntities.clear();
		tzEntities.clear();
		schoolsEntities.clear();
		wzEntities = table_ScOp.selectAll();
		if (wzEntities.isEmpty()) {
			nodata.setVisibility(View.VISIBLE);
		} else {
			loadlogo.setVisibility(View.GONE);
			nodata.setVisibility(View.GONE);
		}
		adapter = new WzListViewAdapter(wzEntities, LikeWz.this);
		commentListView.setAdapter(adapter);
		commentListView.setOnItemClickListener(LikeWz.this);

		tzEntities = table_ScTzOp.selectAll();
		if (tzEntities.isEmpty()) {
			nodata.setVisibility(View.VISIBLE);
		} else {
			nodata.setVisibility(View.GONE);
			loadlogo.setVisibility(View.GONE);
		}
		hottopicAdapter = new HottopicAdapter(tzEntities, LikeWz.this);
		likewz_list_tz.setAdapter(hottopicAdapter);
		likewz_list_tz.setOnItemClickListener(LikeWz.this);
		schoolsEntities = table_SchoolTzOp.selectSchoolAll();
		if (schoolsEntities.isEmpty()) {
			nodata.setVisibility(View.VISIBLE);
		} else {
			nodata.setVisibility(View.GONE);
			loadlogo.setVisibility(View.GONE);
		}
		schoolAdapter = new HotSchoolsAdapter(schoolsEntities);
		likewz_list_school.setAdapter(schoolAdapter);
		likewz_list_school.setOnItemClickListener(LikeWz.this);
		if (schoolsEntities.size() > 0) {
			nodata.setVisibility(View.GONE);
		}

	}

	private int choosedID;
	OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// A click on the tab that is already selected is ignored, including the preselected
			// article tab.
			if (v.isSelected()) {
				return;
			}
			// Holds the id of the tab most recently switched to.
			choosedID = v.getId();
			v.setSelected(v.isSelected() ? false : true);
			switch (v.getId()) {
			// The clicked tab always ends up selected here, so nodata, the lists and loadlogo
			// all follow it.
			case R.id.like_to_wz:
				// nodata follows the emptiness of the chosen tab's list, not of the list shown
				// before.
				if (wzEntities.size() < 1) {
					nodata.setVisibility(View.VISIBLE);
				} else {
					nodata.setVisibility(View.GONE);
				}
				// The other two tabs are cleared, so exactly one tab stays selected after every
				// switch.
				message_to_tz.setSelected(false);
				like_to_school.setSelected(false);
				if (v.isSelected()) {

					commentListView.setVisibility(View.VISIBLE);
					likewz_list_school.setVisibility(View.GONE);
					likewz_list_tz.setVisibility(View.GONE);
					if (wzEntities.size() < 1) {
						loadlogo.setVisibility(View.VISIBLE);
					} else {
						loadlogo.setVisibility(View.GONE);
					}

				}
				break;
			case R.id.like_to_tz:
				// Example: switching to topics with tzEntities empty shows both nodata and
				// loadlogo, shows likewz_list_tz and hides the other two lists.
				if (tzEntities.size() < 1) {
					nodata.setVisibility(View.VISIBLE);
				} else {
					nodata.setVisibility(View.GONE);
				}
				
				message_to_wz.setSelected(false);
				like_to_school.setSelected(false);
				if (v.isSelected()) {
					commentListView.setVisibility(View.GONE);
					likewz_list_tz.setVisibility(View.VISIBLE);
					likewz_list_school.setVisibility(View.GONE);
					if (tzEntities.size() < 1) {
						loadlogo.setVisibility(View.VISIBLE);
					} else {
						loadlogo.setVisibility(View.GONE);
					}

				}
				break;
			case R.id.like_to_school:
				if (schoolsEntities.size() < 1) {
					nodata.setVisibility(View.VISIBLE);
				} else {
					nodata.setVisibility(View.GONE);
				}
				message_to_tz.setSelected(false);
				message_to_wz.setSelected(false);

				if (v.isSelected()) {
					commentListView.setVisibility(View.GONE);
					likewz_list_tz.setVisibility(View.GONE);
					likewz_list_school.setVisibility(View.VISIBLE);
					if (schoolsEntities.size() < 1) {
						loadlogo.setVisibility(View.VISIBLE);
					} else {
						loadlogo.setVisibility(View.GONE);
					}

				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The intent starts out aimed at WzDetail, and the school case replaces it with one for
		// SchoolDetailActivity; any other parent id still starts the plain WzDetail intent.
		Intent intent = new Intent(LikeWz.this, WzDetail.class);
		switch (parent.getId()) {
		case R.id.sclist:
			WzEntity wzEntity = wzEntities.get(position);
			// The tapped row's title is turned grey at once, found through R.id.wz_title in the
			// row view.
			TextView textView = (TextView) view.findViewById(R.id.wz_title);
			textView.setTextColor(getResources().getColor(
					android.R.color.darker_gray));
			// The URL is the fixed articles path with the id appended, so id 42 gives
			// ".../articles/42". contentType 0 marks an article and 1 a topic.
			intent.putExtra("url", "http://www.portal.example/common/newest/articles/" + wzEntity.getId());
			try {
				intent.putExtra("id", wzEntity.getId() + "");
			} catch (Exception e) {
				e.printStackTrace();
			}
			intent.putExtra("wzentity", wzEntity);
			intent.putExtra("contentType", 0);
			break;
		case R.id.likewz_list_tz:
			WzEntity tzEntity = tzEntities.get(position);
			// tzEntity is the object held in tzEntities, so clearing its wzType also changes the
			// entry in the list before it is placed in the intent.
			tzEntity.setWzType(null);
			TextView tzTitle = (TextView) view.findViewById(R.id.tv_title);
			tzTitle.setTextColor(getResources().getColor(
					android.R.color.darker_gray));
			try {
				// Topic URLs use the forum topics path plus the id, built the same way as article
				// URLs.
				intent.putExtra("url", "http://www.portal.example/common/newest/forum/topics/" + tzEntity.getId());
				intent.putExtra("id", tzEntity.getId() + "");
				intent.putExtra("wzentity", tzEntity);
				intent.putExtra("contentType", 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.likewz_list_school:
			// Schools open SchoolDetailActivity, and the entity is passed under the key "entity"
			// rather than "wzentity".
			intent = new Intent(activity, SchoolDetailActivity.class);
			SchoolEntity schoolEntity = schoolsEntities.get(position);
			try {
				intent.putExtra("url", "http://www.portal.example/common/newest/colleges/" + schoolEntity.getId());
				intent.putExtra("id", schoolEntity.getId() + "");
				intent.putExtra("entity", schoolEntity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
		// The activity starts for every click, including when an exception inside a case was only
		// printed and some extras were not added.
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}

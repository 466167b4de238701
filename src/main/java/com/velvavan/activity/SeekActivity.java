/*
 * Lets the user pick a school, either from schools near the current location or from a keyword
 * search typed into the edit box. Location and search replies fill one of two lists shared with
 * SeekAdapter and trigger a refresh through mHandler, which also dismisses the loading dialog.
 * Tapping a row returns the school in one of several ways, chosen by intent extras read in afertOp
 * and initData: result code 1601, SharedPreferences when resultcode is 2017, the resultcode
 * itself, or a server update whose reply picks CHANGE_TYPE or CHANGE_SCHOOL_TYPE. initData must
 * run before the click and text listeners fire, because they read the lists it creates.
 */
package com.velvavan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.obbevio.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.velvavan.adapter.SeekAdapter;
import com.velvavan.app.AppApplication;
import com.velvavan.entity.SeekSearchModel;
import com.velvavan.entity.Seek_nearSchoolModel;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyDialog;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SeekActivity extends ActivityParent implements View.OnClickListener {
	@Bind(R.id.seek_edit)
	EditText seekEdit;
	@Bind(R.id.cancel_TV)
	Button cancelTV;
	@Bind(R.id.seeklistview)
	ListView seeklistview;
	private SeekAdapter adapter;
	@Bind(R.id.seek_near_Text)
	TextView seekNearText;
	private SeekSearchModel seekSearchModel;
	private Seek_nearSchoolModel seek_nearSchoolModel;
	/**
	 * Both lists are handed to the adapter once in initData and then mutated in place. Each
	 * listener clears the other list, so at most one is non-empty at a time. A filled list has a
	 * blank-named entry at each end.
	 */
	private List<SeekSearchModel.ResponseBean.SchoolsBean> schools;
	private List<Seek_nearSchoolModel.ResponseBean.RecordsBean> records;
	/**
	 * Taken from the "resultcode" extra; 2017 makes a tap save the choice to preferences instead
	 * of returning it as the result code.
	 */
	private int code = 0;
	private String settext = "";
	/**
	 * Taken from the "value" extra; 1 makes a tapped search result return school_name and
	 * school_id with result code 1601.
	 */
	private int value = 0;
	/**
	 * Null or blank means the tap sets the result and finishes at once. Otherwise the school id is
	 * sent to the server, and this value then picks the result code in completeListener.
	 */
	private String empty = "";
	/**
	 * Handles keyword-search replies, which reach it only through the staleness check in
	 * getHttpMessage.
	 */
	OhStringCallbackListener searchListener = new OhStringCallbackListener() {
		@Override
		public void onSuccess(String content) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				if (jsonObject.getInt("status") == 200) {
					seekSearchModel = JSON.parseObject(content, SeekSearchModel.class);
					List<SeekSearchModel.ResponseBean.SchoolsBean> seekschools = seekSearchModel.getResponse()
							.getSchools();
					// Three returned schools become a five-entry list whose first and last names
					// are blank.
					if (seekschools.size() != 0) {
						SeekSearchModel.ResponseBean.SchoolsBean schoolsBean = new SeekSearchModel.ResponseBean.SchoolsBean();
						schoolsBean.setName("");
						schools.clear();
						schools.add(schoolsBean);
						schools.addAll(seekschools);
						schools.add(schoolsBean);
						records.clear();
						adapter.setSchools(schools);
						mHandler.sendEmptyMessage(11);
					} else {
						Tools.showTip(SeekActivity.this, "暂无数据");
					}
				} else {
					Tools.showTip(SeekActivity.this, "暂无数据");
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

		}
	};
	/**
	 * Handles the nearby-schools reply requested from getLocation, replacing the list with
	 * records.
	 */
	OhStringCallbackListener nearSchoolListener = new OhStringCallbackListener() {

		@Override
		public void onSuccess(String content) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				if (jsonObject.getInt("status") == 200) {
					seek_nearSchoolModel = JSON.parseObject(content, Seek_nearSchoolModel.class);
					List<Seek_nearSchoolModel.ResponseBean.RecordsBean> seekrecords = seek_nearSchoolModel
							.getResponse().getRecords();
					if (seekrecords.size() != 0) {
						Seek_nearSchoolModel.ResponseBean.RecordsBean recordsBean = new Seek_nearSchoolModel.ResponseBean.RecordsBean();
						recordsBean.setName("");
						records.clear();
						schools.clear();
						records.add(recordsBean);
						records.addAll(seekrecords);
						records.add(recordsBean);
						adapter.setSeeklistString(records);
						mHandler.sendEmptyMessage(11);
					} else {
						Tools.showTip(SeekActivity.this, "暂无数据");
					}
				} else if (jsonObject.has("message")) {
					Tools.showTip(SeekActivity.this, jsonObject.getString("message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Every path through this method, as well as onFailure and onFinish, sends message 2,
			// so the loading dialog is dismissed whatever the reply.
			mHandler.sendEmptyMessage(2);
		}

		@Override
		public void onFailure(int code, String content, Throwable error) {
			mHandler.sendEmptyMessage(2);
		}

		@Override
		public void onFinish() {
			mHandler.sendEmptyMessage(2);
		}
	};
	/**
	 * Message 11 refreshes the list and message 2 dismisses the loading dialog, so the callbacks
	 * only post message codes.
	 */
	private Handler mHandler = new Handler() {
		public void dispatchMessage(Message msg) {
			if (msg.what == 11) {
				adapter.notifyDataSetChanged();
			} else if (msg.what == 2) {
				cancleProgessDialog();
			}
		}
	};
	public LayoutInflater inflater;
	public MyDialog alertDialog;
	public Animation operatingAnim;
	/**
	 * Result codes for completeListener: CHANGE_TYPE when the "empty" extra equals "Userschool",
	 * CHANGE_SCHOOL_TYPE for any other non-blank value.
	 */
	public static final int CHANGE_TYPE = 0xB581;
	public static final int CHANGE_SCHOOL_TYPE = 0xB583;
	private String schoolid = "";
	private String college = "";

	@Override
	public int setContentView() {
		return R.layout.seekactivity;
	}

	@Override
	public void afertOp() {
		ButterKnife.bind(this);
		if (getIntent().hasExtra("value")) {
			value = getIntent().getIntExtra("value", 0);
		}
		initTittle();
		findView();
		addOnclike();
		initData();
	}

	@Override
	protected void onDestroy() {
		AppApplication.activitielist.remove(this);
		super.onDestroy();
	}

	private void initTittle() {
		title_content.setText("选择学校");
		title.setBackgroundResource(R.color._titlebar);
		setBacktoFinsh(R.drawable.blue_back);
	}

	void findView() {

	}

	void addOnclike() {
		cancelTV.setOnClickListener(this);
		seekNearText.setOnClickListener(this);
		seeklistview.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// With records empty and five school entries, taps on positions 0 and 4 do
				// nothing, and positions 1 to 3 map directly to list indexes.
				Intent intent = new Intent();
				// the first and last rows are empty placeholder entries
				if (position == 0 || position == records.size() - 1 || position == schools.size() - 1) {

				} else {
					// records is empty only when search results, held in schools, are on screen.
					if (records.size() == 0) {
						if (value == 1) {
							intent.putExtra("school_name", schools.get(position).getName() + "");
							intent.putExtra("school_id", schools.get(position).getId() + "");
							setResult(1601, intent);
							finish();
							return;
						}
						intent.putExtra("codename", schools.get(position).getName());
						intent.putExtra("school_id", schools.get(position).getId() + "");
						schoolid = schools.get(position).getId() + "";
						college = schools.get(position).getName();
					} else {
						intent.putExtra("codename", records.get(position).getName());
						intent.putExtra("school_id", records.get(position).getId() + "");
						schoolid = records.get(position).getId() + "";
						college = records.get(position).getName();
					}
					// With code 2017 the chosen name and id go to preferences and no result is
					// set.
					if (code == 2017) {
						String codename;
						String school_id;
						if (records.size() == 0) {
							codename = schools.get(position).getName();
							school_id = schools.get(position).getId() + "";
						} else {
							codename = records.get(position).getName();
							school_id = records.get(position).getId() + "";
						}
						Tools.setXmlCanchsValues(SeekActivity.this, "codename", codename);
						Tools.setXmlCanchsValues(SeekActivity.this, "school_id", school_id);
					} else {
						if (empty == null||"".equals(empty)) {
							setResult(code, intent);
						}else {
							getHttpcompletMessage();
						}
					}
				    // When "empty" holds a value, the activity stays open here and
				    // completeListener finishes it after a successful submit.
				    if (empty == null||"".equals(empty)) {
						finish();
					}
				}
			}
		});
		seekEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// settext is never reassigned here, so any non-empty text starts a search,
				// including each keystroke.
				if (s.length() > 0 && !s.toString().equals(settext)) {
					getHttpMessage();
				}
			}
		});
	}

	void initData() {
		// getStringExtra returns null when the extra is absent, which the click handler treats the
		// same as an empty string.
		empty = getIntent().getStringExtra("empty");
		schools = new ArrayList<>();
		records = new ArrayList<>();
		code = getIntent().getIntExtra("resultcode", 0);
		// Registration pairs with the removal in onDestroy; 2017 callers are not registered.
		if (code != 2017) {
			AppApplication.activitielist.add(this);
		}
		adapter = new SeekAdapter(this);
		adapter.setSchools(schools);
		adapter.setSeeklistString(records);
		seeklistview.setAdapter(adapter);
		// The first list shown is the nearby schools, not a search.
		getdefaultHttpMessage();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Clears search results before asking for the location again; the records list is replaced
		// when the reply arrives.
		case R.id.seek_near_Text:
			schools.clear();
			adapter.notifyDataSetChanged();
			getLocation();
			break;
		case R.id.cancel_TV:
			finish();
			break;
		}
	}

	void getHttpMessage() {
		String keyword = seekEdit.getText().toString().trim();
		OhHttpParams ohHttpParams = new OhHttpParams();
		// trim never returns null, so only the emptiness test matters; input of only spaces ends
		// up in the tip branch.
		if (keyword != null && !keyword.equals("")) {
			ohHttpParams.put("keyword", keyword);
			final String requested = keyword;
			// If "ab" is typed and then "abc", a late reply for "ab" is dropped, so only the
			// newest keyword fills the list.
			RequestInfo.get_school(this, ohHttpParams, new OhStringCallbackListener() {
				@Override
				public void onSuccess(String content) {
					// Only the reply for the text currently in the box updates the list.
					if (requested.equals(seekEdit.getText().toString().trim())) {
						searchListener.onSuccess(content);
					}
				}

				@Override
				public void onFinish() {
					searchListener.onFinish();
				}

				@Override
				public void onFailure(int code, String content, Throwable error) {
					searchListener.onFailure(code, content, error);
				}
			});
		} else {
			Tools.showTip(this, "输入学校名称");
		}
	}

	void getdefaultHttpMessage() {
		getLocation();
	}

	void getLocation() {
		UserSetting_ChooseCity.startLocation(new BDLocationListener() {
			@Override
			public void onReceiveLocation(final BDLocation location) {
				// For these three error types the client is restarted and the method waits for the
				// next callback without showing a dialog.
				if (location.getLocType() == BDLocation.TypeServerError
						|| location.getLocType() == BDLocation.TypeCriteriaException
						|| location.getLocType() == BDLocation.TypeNetWorkException) {
					UserSetting_ChooseCity.mLocationClient.start();
					Log.i("tag", "start");
				} else {
					// With no city in the fix, nothing is saved or requested and no dialog
					// appears.
					if (!AbStrUtil.isEmpty(location.getAddress().city)) {
						showProgessDialog(SeekActivity.this);
						Log.i("tag", "unstart");
						Tools.setSharedPreferencesValues(SeekActivity.this, "latitude",
								location.getLatitude() + "");
						Tools.setSharedPreferencesValues(SeekActivity.this, "longitude",
								location.getLongitude() + "");
						OhHttpParams ohHttpParams = new OhHttpParams();
						ohHttpParams.put("longitude", location.getLongitude() + "");
						ohHttpParams.put("latitude", location.getLatitude() + "");
						// Asks for schools within 10 km, the unit given below.
						ohHttpParams.put("radius", "10");
						String city = location.getAddress().city.toString();
						// A city name ending in 市 loses that last character before it is sent as
						// key.
						if (city.endsWith("市")) {
							city = location.getAddress().city.toString().substring(0,
									location.getAddress().city.length() - 1);
						}
						ohHttpParams.put("key", city);
						ohHttpParams.put("unit", "km");
						RequestInfo.getradiusResultCode(SeekActivity.this, ohHttpParams, nearSchoolListener);
						// Stopping the client after one request keeps later fixes from sending
						// repeat requests.
						UserSetting_ChooseCity.mLocationClient.stop();
					}
				}
			}
		});
	}

	@Override
	public void cancleProgessDialog() {
		// The dialog reference is kept; a later showProgessDialog cancels it again before
		// replacing it.
		if (alertDialog != null) {
			alertDialog.cancel();
			inflater = null;
		}
	}

	/**
	 * Each call cancels the dialog shown before, builds a new one and replaces alertDialog, so
	 * cancleProgessDialog always reaches the one on screen.
	 */
	public void showProgessDialog(Context context) {
		if (alertDialog != null) {
			alertDialog.cancel();
		}
		inflater = LayoutInflater.from(context);
		alertDialog = new MyDialog(context, 5);
		View v = inflater.inflate(R.layout.dialog_item, null);
		ImageView gifImageView = (ImageView) v.findViewById(R.id.dialog_pro);
		operatingAnim = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
		if (operatingAnim != null) {
			gifImageView.startAnimation(operatingAnim);
		}
		alertDialog.setView(v, 0, 0, 0, 0);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		// The window is sized to 120 dp square, converted to pixels, and given a transparent
		// background once the dialog is showing.
		WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
		lp.width = AbViewUtil.dp2px(context, 120);
		lp.height = AbViewUtil.dp2px(context, 120);
		alertDialog.getWindow().setBackgroundDrawableResource(R.color.tran);
		alertDialog.getWindow().setAttributes(lp);
	}

	OhStringCallbackListener completeListener = new OhStringCallbackListener() {
		@Override
		public void onSuccess(String content) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				if (jsonObject.getInt("status") == 200) {
					Tools.showTip(SeekActivity.this, "提交成功");
					// Only reached through getHttpcompletMessage, which runs only when empty is
					// non-blank, so it is not null here.
					if (empty.equals("Userschool")) {
						setResult(CHANGE_TYPE, new Intent().putExtra("schoolname", college));
					} else {
						setResult(CHANGE_SCHOOL_TYPE, new Intent().putExtra("schoolname", college));
					}

					finish();
				} else {
					Tools.showTip(SeekActivity.this, jsonObject.getString("message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(int code, String content, Throwable error) {

		}

		@Override
		public void onFinish() {

		}
	};
	/**
	 * Sends the schoolid stored by the most recent row tap.
	 */
	void getHttpcompletMessage() {
		OhHttpParams ohHttpParams = new OhHttpParams();
		ohHttpParams.put("school_id", schoolid);
		RequestInfo.usersetupUserInfo(this,ohHttpParams, completeListener);
	}
}

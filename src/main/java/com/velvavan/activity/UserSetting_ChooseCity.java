/*
 * Lets the user pick a home province and city, either from the located city shown in the province
 * list's header row or from provinces read out of a local SQLite copy of city.db and city lists
 * taken from XMLCityUtil. The activity toggles between a province view (letter index and search
 * box) and a city view (city list and save button), tracking the chosen indexes in position_select
 * and cityposition. Location runs through a static client that initLocation must create before
 * startLocation or onDestroy touch it. Saving stores prefs, uploads the city, then posts it again
 * and returns result code 868 once the server answers with status 200.
 */
package com.velvavan.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbAppUtil;
import com.obbevio.util.AbStrUtil;
import com.obbevio.view.sample.AbLetterFilterListView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.velvavan.adapter.CityListAdapter;
import com.velvavan.adapter.MCityListAdapter;
import com.velvavan.entity.City;
import com.velvavan.entity.CityModel;
import com.velvavan.entity.ProvinceModel;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.HanyuPinyinHelper;
import com.velvavan.utils.Tools;
import com.velvavan.utils.XMLCityUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSetting_ChooseCity extends ActivityParent implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Static client shared by every instance; it stays null until initLocation runs.
	 */
	public static LocationClient mLocationClient = null;
	private LinearLayout city_gps_layout;
	private ListView mListView;// 省份列表
	private ListView citys;// 城市列表
	private TextView city_gps_textview;
	private TextView city_search_do;
	private ImageView city_clearsearch;// 清除按钮
	private LinearLayout searchBox;// 搜索框
	private LinearLayout city_gps_fail; // 重新定位
	private LinearLayout city_gps_loading; // 定位中
	/**
	 * Static, so a city located once is reused by later instances in the same process instead of
	 * locating again.
	 */
	public static String location_city = "";
	public static String location_latitude = "";
	public static String location_longitude = "";
	public BDLocationListener myListener = new MyLocationListener();
	private EditText mSearchEditText = null; // 搜索框
	private CityListAdapter mCityListAdapter = null; // 省份列表适配器
	private List<City> list = null;// 省份
	private AbLetterFilterListView letterView;// 字母索引列表
	/**
	 * True only while the city list is visible; toggView recomputes it after each switch.
	 */
	private boolean isShowCity = false;
	private SQLiteDatabase db;
	/**
	 * -1 means no province chosen yet; otherwise an index into provinceList, not into the
	 * displayed list.
	 */
	private int position_select = -1;// 省份在列表中选择的position
	/**
	 * -1 means no city chosen; otherwise a row position in the citys list, which has no header, so
	 * it indexes the chosen province's city list directly.
	 */
	private int cityposition = -1;// 城市在列表中选择的position
	/**
	 * 1 while mListView shows search results from citys_list, -1 while it shows the full list;
	 * onItemClick picks its source list by this.
	 */
	private int seachposition = -1;// 搜索内容position
	List<ProvinceModel> provinceList;
	private MCityListAdapter CityListAdapter = null;
	private List<City> citys_list;

	@Override
	public int setContentView() {
		return R.layout.usersetting_choosecity;
	}

	@Override
	public void afertOp() {
		// The save button is hidden here and shown only when toggView switches to the city view.
		title.setBackgroundColor(getResources().getColor(
				R.color.windows_backgorund_));
		title_content.setText("选择省份");
		setBacktoFinsh(R.drawable.blue_back);
		other.setVisibility(View.GONE);
		other.setText("保存");
		other.setTextColor(getResources().getColor(
				io.rong.imkit.R.color.white));
		other.setBackgroundResource(R.drawable.shape_btn_b);
		other.setPadding(10, 5, 10, 5);
		other.setOnClickListener(this);
		provinceList = XMLCityUtil.getProvinceLisy(this);
		init();
		// Starts locating only when no city is cached; otherwise the cached one goes straight into
		// the header row.
		if (location_city.length() == 0) {
			startLocation(myListener);
		} else {
			city_gps_fail.setVisibility(View.GONE);
			city_gps_layout.setVisibility(View.VISIBLE);
			city_gps_textview.setText(location_city);
		}
	}

	/**
	 * Requires initLocation to have created mLocationClient first. Each call registers the given
	 * listener again.
	 */
	public static void startLocation(BDLocationListener myListener) {
		mLocationClient.registerLocationListener(myListener);
		mLocationClient.start();
	}

	@Override
	public boolean setonclick(View v) {
		// Returns true after switching back from the city view to the province view; in the
		// province view it returns false and changes nothing.
		if (isShowCity) {
			this.toggView();
			return true;
		} else {
			return false;
		}

	}

	public static void initLocation(Context context) {
		mLocationClient = new LocationClient(context);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度定位模式
		option.setCoorType("bd09ll");// 返回的定位结果坐标系

		// 2 * 1000 = 2000 ms, so the client keeps reporting every 2 seconds until stop is called.
		int span = 2 * 1000;
		option.setScanSpan(span);// 定位请求间隔2秒
		option.setIsNeedAddress(true);// 需要地址信息
		option.setOpenGps(true);// 使用gps
		option.setLocationNotify(true);
		option.setIsNeedLocationDescribe(true);// 需要位置语义化结果
		option.setIsNeedLocationPoiList(true);// 需要POI结果
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		option.setEnableSimulateGps(false);

		mLocationClient.setLocOption(option);
	}

	/**
	 * 初始化控件
	 */
	private void init() {
		mListView = (ListView) findViewById(R.id.provinces);
		citys = (ListView) findViewById(R.id.citys);
		city_search_do = (TextView) findViewById(R.id.city_search_do);
		city_clearsearch = (ImageView) findViewById(R.id.city_clearsearch);
		searchBox = (LinearLayout) findViewById(R.id.searchBox);
		View headerView = LayoutInflater.from(this).inflate(
				R.layout.city_header, null);
		// The header takes position 0 of mListView, which is why onItemClick ignores 0 and reads
		// its lists at position - 1.
		mListView.addHeaderView(headerView);
		city_gps_layout = (LinearLayout) headerView
				.findViewById(R.id.city_gps_layout);
		city_gps_fail = (LinearLayout) headerView
				.findViewById(R.id.city_gps_fail);
		city_gps_loading = (LinearLayout) headerView
				.findViewById(R.id.city_gps_loading);
		city_gps_textview = (TextView) city_gps_layout
				.findViewById(R.id.city_gps_textview);
		letterView = (AbLetterFilterListView) findViewById(R.id.letterView);
		mSearchEditText = (EditText) findViewById(R.id.editText);
		list = new ArrayList<City>();
		mCityListAdapter = new CityListAdapter(UserSetting_ChooseCity.this,
				list, -1);
		mListView.setAdapter(mCityListAdapter);
		mSearchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 输入框为空时重新加载原来的列表，否则允许搜索
				String name = UserSetting_ChooseCity.this.mSearchEditText
						.getText().toString().trim();
				int textlength = name.length();
				// A non-empty box only enables the search button; the query runs when that button
				// is clicked.
				if (textlength > 0) {
					city_clearsearch.setVisibility(View.VISIBLE);
					city_search_do.setEnabled(true);
				} else {
					// Clearing the box leaves search mode: the full-list adapter is restored and
					// the provinces are reloaded from the database.
					seachposition = -1;
					mListView.setAdapter(mCityListAdapter);
					loadLocalCitysDB();
					city_clearsearch.setVisibility(View.GONE);
					city_search_do.setEnabled(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});

		city_search_do.setOnClickListener(this);
		city_clearsearch.setOnClickListener(this);
		city_gps_layout.setOnClickListener(this);
		city_gps_fail.setOnClickListener(this);
		mListView.setOnItemClickListener(this);
		citys.setOnItemClickListener(this);
		loadLocalCitysDB();// 加载本地数据库

	}

	/**
	 * 加载本地数据库
	 */
	private void loadLocalCitysDB() {
		// Closes the previous handle first, since this runs again each time the search box is
		// emptied.
		if (db != null) {
			db.close();
		}
		db = openOrCreateDatabase(openCityDB(), Context.MODE_PRIVATE, null);
		Cursor cursor = db.query("city", new String[] { "province" }, null,
				null, null, null, null);
		ArrayList<String> cityarray = new ArrayList<String>();
		// Each row holds one province, so a province with several rows would repeat; the contains
		// check keeps only its first occurrence.
		while (cursor.moveToNext()) {
			if (!cityarray.contains(cursor.getString(0))) {
				cityarray.add(cursor.getString(0));
			}
		}
		cursor.close();
		// The existing list is cleared and refilled rather than replaced, then the adapter is
		// notified.
		list.clear();
		list.addAll(filledData(cityarray));
		mCityListAdapter.notifyDataSetChanged();
	}

	/**
	 * 1本地assets拷贝地区库到应用数据目录
	 * 
	 * 2根据拷贝的文件路径获取 数据库文件
	 * 
	 * @return 数据库文件路径
	 */
	private String openCityDB() {
		// The app's data directory as the system reports it.
		String path = getApplicationInfo().dataDir + File.separator + "city.db";
		File db = new File(path);
		// The asset is copied only when the file is absent, so the first run creates it and later
		// runs open the existing copy.
		if (!db.exists()) {
			try (InputStream is = getAssets().open("city.db");
					FileOutputStream fos = new FileOutputStream(db)) {
				int len = -1;
				byte[] buffer = new byte[1024];
				// Copies in 1024-byte chunks until read returns -1 at end of stream.
				while ((len = is.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
					fos.flush();
				}
				return path;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The path is returned whether the copy happened, was skipped or failed.
		return path;
	}

	/**
	 * 为list的数据赋值
	 * 
	 * @param arrayList
	 * @return
	 */
	private List<City> filledData(ArrayList<String> arrayList) {
		List<City> mSortList = new ArrayList<City>();
		HanyuPinyinHelper hPinyinHelper = new HanyuPinyinHelper();
		for (int i = 0; i < arrayList.size(); i++) {
			City sortModel = new City();
			sortModel.setName(arrayList.get(i));
			String pinyin = hPinyinHelper.toHanyuPinyin(arrayList.get(i));
			// The index letter is the first character of the pinyin; the match is case sensitive,
			// so only uppercase A to Z is kept and anything else becomes "#".
			String sortString = pinyin.substring(0, 1);
			if (sortString.matches("[A-Z]")) {
				sortModel.setFirstLetter(sortString);
			} else {
				sortModel.setFirstLetter("#");
			}
			mSortList.add(sortModel);
		}
		// Ordered by City's own natural ordering.
		Collections.sort(mSortList);
		return mSortList;

	}

	/**	
	 * 根据输入内容过滤列表
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		// 新建汉字转拼音的类
		HanyuPinyinHelper hPinyinHelper = new HanyuPinyinHelper();
		List<City> filterDateList = new ArrayList<City>();
		// An empty filter leaves the result empty; otherwise an entry is kept when its name
		// contains the filter or its pinyin starts with it.
		if (TextUtils.isEmpty(filterStr)) {
		} else {
			filterDateList.clear();
			for (City sortModel : list) {
				String name = sortModel.getName();
				if (name.indexOf(filterStr) != -1
						|| hPinyinHelper.toHanyuPinyin(name).startsWith(
								filterStr)) {
					filterDateList.add(sortModel);
				}
			}
		}
		Collections.sort(filterDateList);
		mCityListAdapter.updateListView(filterDateList);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.city_gps_fail:
			// Asks the running client for a fresh fix after a failed attempt.
			mLocationClient.requestLocation();
			break;
		case R.id.city_gps_layout:
			// Only a non-empty located city is stored as "u_from" and uploaded; the activity
			// finishes either way.
			if (!AbStrUtil.isEmpty(city_gps_textview.getText().toString())) { // 如果定位的地址存在
				Tools.setSharedPreferencesValues(UserSetting_ChooseCity.this,
						"u_from", city_gps_textview.getText().toString());
				upCity(city_gps_textview.getText().toString());
			}
			finshTo();
			break;
		case R.id.other: // 确认按钮的点击事件
			// Saving needs both a province and a city picked; the city name is resolved through
			// provinceList at position_select, then cityposition.
			if (!(position_select == -1) && !(cityposition == -1)) {
				Tools.setSharedPreferencesValues(UserSetting_ChooseCity.this,
						"u_from",
						provinceList.get(position_select).getCityList()
								.get(cityposition).getName());
				Tools.setSharedPreferencesValues(UserSetting_ChooseCity.this,
						"province", province);
				upCity(provinceList.get(position_select).getCityList()
						.get(cityposition).getName());
				// Kept in the field so getHttpcompletMessage sends it and completeListener can
				// return it in the result intent.
				city = provinceList.get(position_select).getCityList()
						.get(cityposition).getName();
				getHttpcompletMessage();
			} else {
				// Without a full selection the result carries an empty city name and whatever
				// province was last tapped, which may be "".
				setResult(
						868,
						new Intent().putExtra("city_name", "").putExtra(
								"pravince", province));
				finshTo();
			}

			break;
		case R.id.city_clearsearch:
			// Setting empty text fires the watcher, which restores the full list and reloads the
			// database.
			mSearchEditText.setText("");
			mListView.setVisibility(View.VISIBLE);
			citys.setVisibility(View.GONE);
			this.seachposition = -1;
			break;
		case R.id.city_search_do:
			// Matches provinces containing the typed text, for example "abc" becomes the argument
			// "%abc%".
			Cursor cursor = db
					.query("city",
							new String[] { "province" },
							"province like ?",
							new String[] { "%"
									+ this.mSearchEditText.getText().toString()
									+ "%" }, null, null, null);
			ArrayList<String> cityarray = new ArrayList<String>();
			while (cursor.moveToNext()) {
				if (!cityarray.contains(cursor.getString(0))) {
					cityarray.add(cursor.getString(0));
				}

			}
			cursor.close();
			citys_list = filledData(cityarray);
			// Switches onItemClick to read citys_list; the new adapter sits under the same header
			// row, so positions still start at 1.
			this.seachposition = 1;
			CityListAdapter adapter = new CityListAdapter(
					UserSetting_ChooseCity.this, citys_list, 1);
			mListView.setAdapter(adapter);
			for (int i = 0; i < list.size(); i++) {
				Log.i("list", list.get(i).getName());
			}
			for (int i = 0; i < citys_list.size(); i++) {
				Log.i("citys_list", citys_list.get(i).getName());
			}
			break;

		default:
			break;
		}
	}

	private String city = "";

	/**
	 * Sends the chosen city as "city"; the activity closes only through completeListener on
	 * success.
	 */
	void getHttpcompletMessage() { // 提交网络请求
		OhHttpParams ohHttpParams = new OhHttpParams();
		ohHttpParams.put("city", city);
		RequestInfo.usersetupUserInfo(this, ohHttpParams, completeListener);
	}

	OhStringCallbackListener completeListener = new OhStringCallbackListener() {

		@Override
		public void onSuccess(String content) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				int status = jsonObject.getInt("status");
				// Status 200 sets result code 868 with the city and province and finishes; any
				// other status shows the server's "message" text and stays open.
				if (status == 200) {
					Tools.showTip(UserSetting_ChooseCity.this, "提交成功");
					UserSetting_ChooseCity.this.setResult(
							868,
							new Intent().putExtra("city_name", city)
									.putExtra("pravince", province));
					UserSetting_ChooseCity.this.finish();
				} else {

					Tools.showTip(UserSetting_ChooseCity.this,
							jsonObject.getString("message"));
				}
			} catch (JSONException e) {
				// A reply that is not valid JSON, or lacks "status", only prints the stack trace.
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
	 * Uploads the city with the user id read from the "u_id" pref; no callback is passed.
	 */
	private void upCity(String city_from) {
		// 上传服务器
		OhHttpParams params = new OhHttpParams();
		params.put("user[city]", city_from);
		params.put("user_id", Tools.getSharedPreferencesValues(activity, "u_id"));
		RequestInfo.upUserInfo(UserSetting_ChooseCity.this, params, null);
	}

	private void toggView() {
		if (citys.getVisibility() == View.VISIBLE) {
			letterView.setVisibility(View.VISIBLE);
			searchBox.setVisibility(View.VISIBLE);
			citys.setVisibility(View.GONE);
			other.setVisibility(View.GONE);
			title_content.setText("选择省份");
		} else {
			searchBox.setVisibility(View.GONE);
			letterView.setVisibility(View.GONE);
			citys.setVisibility(View.VISIBLE);
			other.setVisibility(View.VISIBLE);
			title_content.setText("选择城市");
		}
		// Recomputed from the visibility just set, so the flag always matches the view shown.
		isShowCity = citys.getVisibility() == View.VISIBLE ? true : false;
	}

	private String province = "";

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.provinces: // ListView项点击事件
			// Position 0 is the located-city header, which has its own click listener.
			if (position == 0) {
				break;
			}
			if (seachposition == 1) {
				province = citys_list.get(position - 1).getName();
			} else {
				province = list.get(position - 1).getName();
			}
			// Reset so a city must be picked again for the newly chosen province before saving.
			this.cityposition = -1;
			for (int i = 0; i < provinceList.size(); i++) {
				// Matches by containment and keeps looping, so the last province whose name
				// contains the chosen name wins; if none matches, position_select and the city
				// adapter keep their earlier values.
				if (provinceList.get(i).getName().contains(province)) {
					this.position_select = i;
					MCityListAdapter adapter = new MCityListAdapter(
							UserSetting_ChooseCity.this, provinceList.get(i)
									.getCityList(), 1);
					citys.setAdapter(adapter);
				}
			}
			// 切换视图
			toggView();
			break;
		case R.id.citys:	//视图点击项 -》保存
			// Only rows currently on screen are children, so only those are reset to white before
			// the tapped row is marked gray.
			for (int i = 0; i < citys.getChildCount(); i++) {
				citys.getChildAt(i).setBackgroundResource(io.rong.imkit.R.color.white);
			}
			this.cityposition = position;
			view.setBackgroundResource(R.color.gray);
			break;
		}
	}

	/****
	 * 定位结果回调，重写onReceiveLocation方法
	 * 
	 */
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			city_gps_loading.setVisibility(View.GONE);
			// These three types count as failure: the fail row is shown and start is called again.
			if (location.getLocType() == BDLocation.TypeServerError
					|| location.getLocType() == BDLocation.TypeNetWorkException
					|| location.getLocType() == BDLocation.TypeCriteriaException) { // 定位失败
				city_gps_fail.setVisibility(View.VISIBLE);
				city_gps_layout.setVisibility(View.GONE);
				mLocationClient.start();
			} else {
				// A fix with a non-empty city shows it and stops the client, ending the 2-second
				// updates.
				if (!AbStrUtil.isEmpty(location.getAddress().city)) {
					city_gps_fail.setVisibility(View.GONE);
					city_gps_layout.setVisibility(View.VISIBLE);
					city_gps_textview.setText(location.getAddress().city);
					mLocationClient.stop();
				}
			}
			// Updated on every callback, failures included, with null stored as an empty string.
			location_city = location.getAddress().city == null ? ""
					: location.getAddress().city;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the shared static client after the activity is destroyed.
		mLocationClient.stop();
	}
}

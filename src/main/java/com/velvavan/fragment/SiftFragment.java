/*
 * Builds a school filter screen from a JSON description of per-country filters and turns the
 * user's picks into request parameters. The filter JSON is read from the "sift" cache during init
 * and fetched again each time the fragment becomes visible; jxData turns each country into a
 * WiftEntity and rebuilds the adapter. Each pick in the adapter asks the server for a matching
 * school count through siftListen, which updates count and the button text. The start button
 * fetches the matching schools only while count is positive, and gjDat hands them to SiftSchools;
 * clear rebuilds the adapter to drop all picks.
 */
package com.velvavan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.obbevio.util.AbLogUtil;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.activity.SiftSchools;
import com.velvavan.adapter.SiftExpandableListAdapter;
import com.velvavan.entity.SchoolEntity;
import com.velvavan.entity.WiftEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.FragmentParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//刷选
public class SiftFragment extends FragmentParent implements View.OnClickListener {

	private Button start_duib;
	private Button clear;
	private ExpandableListView expandableListView1;
	private SiftExpandableListAdapter siftExpandableListAdapter;
	/**
	 * One entry per top-level key of the filter JSON, in the order the JSON iterator returns the
	 * keys; sifi() reads the entry at the adapter's seleted index.
	 */
	private List<WiftEntity> wifts = new ArrayList<WiftEntity>();
	private ArrayList<SchoolEntity> sc_list = new ArrayList<SchoolEntity>();
	/**
	 * 选择项
	 */
	private int itemClick;

	/**
	 * Latest school count from siftListen; onClick starts a search only while it is above zero,
	 * and clear resets it to 0.
	 */
	private int count;
	/**
	 * Full query URL of the last search, passed to SiftSchools as the "url" extra.
	 */
	private String url;
	
	private int allCount = -1;//记录所有的大学总数;
	
	AbStringHttpResponseListener responseListener = new AbStringHttpResponseListener() {
		@Override
		public void onStart() {
		}

		@Override
		public void onFinish() {
		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			// The raw reply is cached under "sift" before parsing, so laodCanchData can fill the
			// list from it on the next init without the network.
			Tools.setXmlCanchsValues(activity, "sift", content);
			jxData(content);
		}
	};

	@Override
	public int setContentView() {
		return R.layout.sifi;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Fetches the filter description each time the fragment becomes visible; the reply goes
		// through responseListener.
		if (isVisibleToUser)
			setData();
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void init() {
		expandableListView1 = (ExpandableListView) contentView.findViewById(R.id.expandableListView1);
		start_duib = (Button) contentView.findViewById(R.id.start_duib);
		clear = (Button) contentView.findViewById(R.id.clear);
		// The start button stays disabled until a pick reaches the click callback with a country
		// selected.
		setEnable(false);
		expandableListView1.setGroupIndicator(null);
		expandableListView1.setFooterDividersEnabled(true);
		expandableListView1.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			@Override
			public void onGroupCollapse(int groupPosition) {

			}
		});
		expandableListView1.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {

			}
		});

		clear.setOnClickListener(this);
		start_duib.setOnClickListener(this);
		// Passing null params requests the count with no filter applied.
		RequestInfo.getSiftSchoolCount(activity, null, siftListen);
		// Parsing the cached filters here fills the list from the last saved reply without waiting
		// for the request in setUserVisibleHint.
		laodCanchData();
	}

	private void setData() {
		RequestInfo.getSchoolSift(activity, responseListener);
	}

	private void laodCanchData() {
		String str = Tools.getXmlCanchValues(activity, "sift");
		jxData(str);
	}

	/**
	 * 解析数据
	 * 
	 * @param content
	 */
	private void jxData(String content) {
		// Null or empty input leaves the current list and adapter untouched.
		if (content == null || content.length() < 1)
			return;
		// Old entries are dropped first; if a country throws a JSONException midway, wifts keeps
		// only the countries parsed so far and the adapter is not rebuilt.
		wifts.clear();
		try {
			JSONObject jsonObject = new JSONObject(content);
			Iterator<String> iterator = jsonObject.keys();
			while (iterator.hasNext()) {
				String next = iterator.next();
				JSONObject object = jsonObject.getJSONObject(next);
				wifts.add(jxData(next, object));
			}
			// A new adapter is built on every parse, which discards any picks held by the old one.
			siftExpandableListAdapter = new SiftExpandableListAdapter(
					getActivity(), wifts);
			expandableListView1.setAdapter(siftExpandableListAdapter);
			siftExpandableListAdapter.setGridItemClick(click);

			expandableListView1
					.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

						@Override
						public boolean onGroupClick(
								ExpandableListView parent, View v,
								int groupPosition, long id) {
							// Groups other than the first cannot be opened until at least one
							// group title is chosen; returning true consumes the click so the
							// group stays closed.
							if (groupPosition != 0
									&& siftExpandableListAdapter.groupTitles
											.size() < 1) {
								Tools.showTip(activity, "请先选择国家");
								return true;
							}
							return false;
						}
					});
			return;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 选择项点击
	 */
	RecyListViewOnItemClick click = new RecyListViewOnItemClick() {
		@Override
		public void onItemClick(View view, int position) {
			// seleted is the wifts index that sifi() reads; when it is below zero no request is
			// made and the button falls back to the unfiltered allCount.
			if (siftExpandableListAdapter.seleted >= 0) {
				setEnable(true);
				itemClick = position;// 请求
				RequestInfo.getSiftSchoolCount(activity, sifi(), siftListen);
			} else {
				start_duib.setText("共" + allCount + "所大学");
			}
		}
	};

	/**
	 * 封装请求信息
	 * 
	 * @return
	 */
	private AbRequestParams sifi() {
		// Builds the parameters from the adapter state: "country" is the ename of the wifts entry
		// at seleted, and each other chosen group adds its column name with the chosen label.
		AbRequestParams params = new AbRequestParams();
		Set<Integer> keySet = siftExpandableListAdapter.groupTitles.keySet();
		Iterator<Integer> i = keySet.iterator();
		int realSelected = siftExpandableListAdapter.seleted;
		List<String> allKeys = wifts.get(realSelected).getKeys();
		params.put("country", wifts.get(realSelected).getCountry_ename());
		while (i.hasNext()) {
			int index = i.next();
			// Group 0 has no column of its own; group n maps to entry n-1 of the selected
			// country's keys and maps lists.
			if (index == 0)
				continue;
			if (allKeys.get(index - 1) == null)
				continue;
			if (allKeys.get(index - 1).equals("major")) {
				try {
					// The "major" values are JSON strings. The id is read from the entry whose name
					// is the label picked in this group; "不限" matches none and adds no parameter.
					String values = "";
					for (String major : wifts.get(realSelected).getMaps().get(index - 1))
						if (major.indexOf("{") > -1 && new JSONObject(major).getString("name").equals(siftExpandableListAdapter.groupTitles.get(index)))
							values = new JSONObject(major).getString("id");
					if (!values.isEmpty()) params.put(allKeys.get(index - 1), values);
				} catch (JSONException e) {
					AbLogUtil.e(SiftFragment.class, "专业的特殊处理");
				}
				continue;
			}
			String values = siftExpandableListAdapter.groupTitles.get(index);
			// Example: with keys ["a","b"] and groupTitles {0:x, 1:"不限", 2:"y"}, group 1 is
			// skipped and group 2 adds b=y.
			if (values.isEmpty() || values.equals("不限"))
				continue;// 过滤掉为空和不限
			params.put(allKeys.get(index - 1), values);
		}
		return params;
	}

	/**
	 * 解析具体数据
	 * 
	 * @param object
	 * @return
	 * @throws JSONException
	 */
	private WiftEntity jxData(String country_name, JSONObject object) throws JSONException {
		WiftEntity wiftEntity = new WiftEntity();
		wiftEntity.setCountry_name(object.getString("name"));
		wiftEntity.setCountry_ename(country_name);
		JSONArray array = object.getJSONArray("filters");
		List<String> daleis = new ArrayList<String>();
		List<String> keys = new ArrayList<String>();
		List<List<String>> maps = new ArrayList<List<String>>();
		for (int i = 0; i < array.length(); i++) {
			String name = array.getJSONObject(i).getString("name");
			keys.add(array.getJSONObject(i).getString("column"));
			daleis.add(name);
			List<String> xiaolei = new ArrayList<String>();
			// Every value list starts with "不限", so real values begin at index 1 of each inner
			// list.
			xiaolei.add("不限");
			JSONArray xiaoleis = array.getJSONObject(i).getJSONArray("values");
			for (int j = 0; j < xiaoleis.length(); j++) {
				xiaolei.add(xiaoleis.getString(j));
			}
			maps.add(xiaolei);
		}
		wiftEntity.setDaleis(daleis);
		wiftEntity.setKeys(keys);
		wiftEntity.setMaps(maps);
		return wiftEntity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start_duib:
			if (count > 0) {
				// The URL and the request each call sifi() on the same adapter state, so both
				// carry the same parameters.
				url = "http://a.example/schools?" + sifi().getParamString();
				RequestInfo.getAllSchoolSift(activity, sifi(), schoolsListen);
			}
			break;
		// A fresh adapter on the same wifts forgets all picks; count is zeroed so start does
		// nothing until a new count arrives.
		case R.id.clear:
			siftExpandableListAdapter = new SiftExpandableListAdapter(
					getActivity(), wifts);
			expandableListView1.setAdapter(siftExpandableListAdapter);
			siftExpandableListAdapter.setGridItemClick(click);
			count = 0;
			start_duib.setText("共" + allCount + "所大学");
			break;
		default:
			break;
		}
	}

	protected void setEnable(boolean b) {
		start_duib.setEnabled(b);
	}

	/**
	 * 获取筛选大学数量 包括根据国家查询 ,专业
	 */
	AbStringHttpResponseListener siftListen = new AbStringHttpResponseListener() {
		@Override
		public void onStart() {
		}

		@Override
		public void onFinish() {
		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
			AbLogUtil.e(SiftFragment.class, "获取徐晓总数量错误" + statusCode
					+ ":" + content);
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(content);
				// A reply with any other status, or JSON that fails to parse, leaves count and the
				// button text unchanged.
				if (jsonObject.getInt("status") == 200) {
					JSONObject josnObj = jsonObject.getJSONObject("data");
					count = josnObj.getInt("count");//显示个数
					start_duib.setText("共" + count + "所大学");
					// allCount is set only once, from the first reply with status 200. Later filtered
					// counts leave it alone.
					if(allCount == -1) allCount = count;//记录所有总数
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * 获取筛选大学
	 */
	AbStringHttpResponseListener schoolsListen = new AbStringHttpResponseListener() {
		@Override
		public void onStart() {
		}

		@Override
		public void onFinish() {
		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			gjDat(content);
		}
	};

	/**
	 * 具体分析选项
	 * 
	 * @param content
	 */
	private void gjDat(String content) {
		try {
			JSONObject jsonObject = new JSONObject(content);
			// Nothing happens unless status is 200; a JSONException on any school stops the loop
			// and no screen is opened.
			if (jsonObject.getInt("status") == 200) {
				sc_list.clear();
				String img_domain = "";
				JSONObject josnObj = jsonObject.getJSONObject("data");
				// img_domain is optional; when absent, logo paths are used as they arrive.
				if (josnObj.has("img_domain"))
					img_domain = josnObj.getString("img_domain");
				JSONArray array = josnObj.getJSONArray("schools");
				for (int i = 0; i < array.length(); i++) {
					JSONObject js = array.getJSONObject(i);
					SchoolEntity sEntity = new SchoolEntity();
					sEntity.setId(js.getInt("id"));
					sEntity.setName(js.getString("name_cn"));
					sEntity.setEname(js.getString("name_en"));
					if (js.has("logo")) {
						String addString = js.getString("logo");
						sEntity.setSchoollogo(img_domain + addString);
					}
					if (js.has("fee")) {
						String fee = js.getString("fee");
						// Only the part of fee before the first comma is kept, e.g. "100,200"
						// becomes "100".
						sEntity.setFree(fee.split(",")[0]);
					}
					sEntity.setRank("排名:"
							+ js.getString("ranking_number"));
					sc_list.add(sEntity);
				}
				
				// The info extra joins every chosen group title, each followed by a tab, in the
				// map's iteration order; labels such as "不限" are not filtered out here.
				Collection<String> values = siftExpandableListAdapter.groupTitles.values();
				Iterator<String> iterator = values.iterator();
				String info = "";
				while (iterator.hasNext()) {
					String next = iterator.next();
					info += next+"\t";
				}
				
				Intent intent = new Intent(activity, SiftSchools.class);
				intent.putExtra("title", "筛选结果");
				intent.putExtra("info", info);
				intent.putExtra("url", url);
				intent.putExtra("type", "sx");
				Bundle bundle = new Bundle();
				// sc_list is sent as a Serializable inside a Bundle under "data".
				bundle.putSerializable("data", sc_list);
				intent.putExtra("bundle", bundle);
				startActivity(intent);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

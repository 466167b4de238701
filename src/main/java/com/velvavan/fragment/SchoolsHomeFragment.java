/*
 * Shows a home screen of school categories: a ranking-type grid, a hot-schools grid and two
 * horizontal country lists built from the parallel school_name and school_id arrays. init builds
 * the country rows first. It then fills the grids from the cached "schools" response, and again
 * from a fresh request whose success refreshes the cache and parses the reply. Tapping a ranking
 * type, the more link or a country sets type, id and url, then sends a request through
 * schoolsListen; its success handler uses type to pick paimingDat or gjDat, which fill sc_list and
 * open SiftSchools with it. Tapping a hot school opens WzDetail directly.
 */
package com.velvavan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.image.AbImageLoader;
import com.ab.network.toolbox.DiskBasedCache;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.activity.SiftSchools;
import com.velvavan.activity.WzDetail;
import com.velvavan.adapter.GridViewAdapter;
import com.velvavan.adapter.SchoolAdapter;
import com.velvavan.entity.SchoolEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.FragmentParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on the more link and on the ranking grid; the hot grid and the country rows use
 * their own listeners.
 */
public class SchoolsHomeFragment extends FragmentParent implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private LinearLayout lin_list;
	private TextView tomore;
	private GridView rankschools, hotschools;
	private String url;
	/**
	 * Position of the tapped ranking entry; paimingDat reads ph_list at this index for the title,
	 * so it is set before each ranking request.
	 */
	private int id;
	private AbImageLoader imageLoader;
	/**
	 * Indexes 0 to startInt-1 go to the first country section and the rest to the second; index j
	 * pairs with school_id[j] for the image and with a code in word.
	 */
	public static String[] school_name = { "美国", "英国", "加拿大", "澳大利亚", "新西兰",
			"德国", "法国", "意大利", "俄罗斯", "马拉西亚", "日本", "韩国", "新加坡" };
	/**
	 * Must keep the same length and order as school_name, since addData reads both with the same
	 * index.
	 */
	private int[] school_id = { R.drawable.qi_5, R.drawable.qi_1,
			R.drawable.qi_3, R.drawable.qi_4, R.drawable.qi_6,
			R.drawable.qi_2, R.drawable.qi_7, R.drawable.qi_8,
			R.drawable.qi_13, R.drawable.qi_9, R.drawable.qi_12,
			R.drawable.qi_11, R.drawable.qi_10 };
	/**
	 * Refilled by whichever parser runs and handed to SiftSchools as the serialized list.
	 */
	private ArrayList<SchoolEntity> sc_list = new ArrayList<SchoolEntity>();
	/**
	 * Selects the parser in schoolsListen: 1 for ranking results, 2 for country results; while it
	 * is still -1 a successful reply is ignored.
	 */
	private int type = -1;
	private ArrayList<SchoolEntity> ph_list = new ArrayList<SchoolEntity>();
	private ArrayList<SchoolEntity> hot_list = new ArrayList<SchoolEntity>();
	/**
	 * With 13 names, 9 puts nine entries in the first section and four (indexes 9 to 12) in the
	 * second.
	 */
	private int startInt = 9;
	/**
	 * Holds the country code while the request is built, then the display name used as the
	 * SiftSchools title.
	 */
	private String areaName = "";

	@Override
	public int setContentView() {
		return R.layout.fr_home;
	}

	@Override
	public void init() {
		DiskBasedCache.isClearNotCache = false;
		imageLoader = new AbImageLoader(getActivity());
		imageLoader.setLoadCanch(true);
		lin_list = (LinearLayout) contentView.findViewById(R.id.lin_list);
		tomore = (TextView) contentView.findViewById(R.id.tomore);
		rankschools = (GridView) contentView.findViewById(R.id.rankschools);
		hotschools = (GridView) contentView.findViewById(R.id.hotschools);
		tomore.setOnClickListener(this);
		rankschools.setOnItemClickListener(this);
		hotschools.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(activity, WzDetail.class);
				// The position maps straight into hot_list because the grid's adapter was built
				// from hot_list's names in the same order.
				intent.putExtra("url", "http://a.school-portal.example/schools/"
						+ hot_list.get(position).getId());
				intent.putExtra("title", "学校详情");
				startActivity(intent);
			}
		});
		// Adds the two country sections as lin_list's first two children before the layout
		// listener below reads child 0.
		addData();
		lin_list.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

			@Override
			public void onLayoutChange(View v, int left, int top, int right,
					int bottom, int oldLeft, int oldTop, int oldRight,
					int oldBottom) {
				// After the first layout, fixes the list height at twice the first section's
				// height, one slot per section added by addData.
				lin_list.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, lin_list.getChildAt(0)
								.getHeight() * 2));
				// Removing itself keeps this to one run; setting layout params triggers another
				// layout that would otherwise call it again.
				lin_list.removeOnLayoutChangeListener(this);
			}
		});
		// Cached data fills the grids at once; getData then replaces them when the network answer
		// arrives.
		laodCanchData();
		getData();
	}

	/**
	 * 加载缓存数据
	 */
	private void laodCanchData() {
		String schools = Tools.getXmlCanchValues(activity, "schools");
		jxData(schools);
	}

	/**
	 * 获取排名和热门院校
	 */
	private void getData() {
		RequestInfo.getSchoolsDetails(activity, responseListener);
	}

	private void jxData(String content) {
		// Null or empty content, as when nothing is cached yet, leaves lists and grids untouched.
		if (content != null && content.length() >= 1) {
			// Lists are cleared before parsing, so a malformed or non-200 response leaves them
			// empty while the grids keep their previous adapters.
			ph_list.clear();
			hot_list.clear();
			try {
				JSONObject jsonObject = new JSONObject(content);
				if (jsonObject.getInt("status") == 200) {
					jsonObject = jsonObject.getJSONObject("data");
					JSONArray array = jsonObject
							.getJSONArray("ranking_types");
					int count = array.length();
					// Caps the ranking grid at three types; for example five types from the server
					// show only the first three.
					if (count > 3) {
						count = 3;
					}
					for (int i = 0; i < count; i++) {
						SchoolEntity schoolEntity = new SchoolEntity();
						JSONObject object = array.getJSONObject(i);
						schoolEntity.setId(object.getInt("id"));
						schoolEntity.setName(object.getString("name"));
						ph_list.add(schoolEntity);
					}
					ArrayList<String> strings = new ArrayList<String>();
					for (int j = 0; j < ph_list.size(); j++) {
						strings.add(ph_list.get(j).getName());
					}
					GridViewAdapter countysAdapter = new GridViewAdapter(
							strings, 0);
					rankschools.setAdapter(countysAdapter);

					array = jsonObject.getJSONArray("hot_schools");
					count = array.length();
					// Hot schools are capped at twelve, taken in server order.
					if (count > 12) {
						count = 12;
					}
					for (int i = 0; i < count; i++) {
						SchoolEntity schoolEntity = new SchoolEntity();
						JSONObject object = array.getJSONObject(i);
						schoolEntity.setId(object.getInt("id"));
						schoolEntity.setName(object.getString("name_cn"));
						hot_list.add(schoolEntity);
					}
					strings = new ArrayList<String>();
					for (int j = 0; j < hot_list.size(); j++) {
						strings.add(hot_list.get(j).getName());
					}
					GridViewAdapter countysAdapter1 = new GridViewAdapter(
							strings, 0);
					countysAdapter1.setTvBackground(R.drawable.shape_xline);
					countysAdapter1.setLines(2);
					hotschools.setAdapter(countysAdapter1);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void addData() {
		List<SchoolEntity> schoolEntities2 = new ArrayList<SchoolEntity>();
		SchoolEntity schoolEntity;
		schoolEntity = new SchoolEntity();
		// 欧美院校
		for (int j = 0; j < startInt; j++) {
			schoolEntity = new SchoolEntity();
			schoolEntity.setName(school_name[j]);
			schoolEntity.setImg(school_id[j]);
			schoolEntities2.add(schoolEntity);
		}
		set("欧美院校", schoolEntities2);
		// 亚洲院校
		schoolEntities2 = new ArrayList<SchoolEntity>();
		schoolEntity = new SchoolEntity();
		// Continues from startInt to the end, so every name lands in exactly one section.
		for (int j = startInt; j < school_name.length; j++) {
			schoolEntity = new SchoolEntity();
			schoolEntity.setName(school_name[j]);
			schoolEntity.setImg(school_id[j]);
			schoolEntities2.add(schoolEntity);
		}
		set("亚洲院校", schoolEntities2);

	}

	/**
	 * 添加适配器方法
	 */
	private void set(String title, final List<SchoolEntity> schoolEntities2) {

		// Each call inflates one section with a title and a horizontal RecyclerView and appends it
		// to lin_list, so call order sets section order.
		View v = LayoutInflater.from(activity).inflate(
				R.layout.schoolarea, null);
		TextView tv = (TextView) v.findViewById(R.id.area_name);
		tv.setText(title);
		RecyclerView mRecyclerView;
		RecyclerView.Adapter mAdapter;
		RecyclerView.LayoutManager mLayoutManager;
		mRecyclerView = (RecyclerView) v.findViewById(R.id.rca_schools);
		mRecyclerView.setHasFixedSize(false);
		mLayoutManager = new LinearLayoutManager(activity);
		((LinearLayoutManager) mLayoutManager)
				.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRecyclerView.setLayoutManager(mLayoutManager);

		mAdapter = new SchoolAdapter(schoolEntities2, activity);
		((SchoolAdapter) mAdapter)
				.setOnItemClick(new RecyListViewOnItemClick() {

					@Override
					public void onItemClick(View view, int position) {
						// Fields are set before the request because schoolsListen reads type, and
						// gjDat reads url and areaName, only when the answer arrives.
						type = 2;
						id = position;
						// The request and url use the code from word, for example "美国" becomes
						// "us".
						areaName = word(schoolEntities2.get(position).getName());
						url = "http://a.school-portal.example/schools?country=" + areaName;
						RequestInfo.getCountrySchoolSift(activity, areaName,
								schoolsListen);
						// Reset to the display name once the request is sent, so gjDat titles the
						// next screen with it rather than the code.
						areaName = schoolEntities2.get(position).getName();
					}
				});
		mRecyclerView.setAdapter(mAdapter);
		lin_list.addView(v);
	}

	/**
	 * Opens the ranking list for the first ranking type; does nothing until ph_list has loaded.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tomore:
			if (ph_list.isEmpty()) {
				break;
			}
			type = 1;
			id = 0;
			// The url handed on to SiftSchools is built from the same ranking id as the request.
			url = "http://a.school-portal.example/schools/ranking?id="
					+ ph_list.get(0).getId();
			RequestInfo.getSchoolRank(activity, ph_list.get(0).getId(),
					schoolsListen);
			break;

		default:
			break;
		}
	}

	/**
	 * 回调
	 */
	AbStringHttpResponseListener responseListener = new AbStringHttpResponseListener() {

		@Override
		public void onStart() {
		}

		@Override
		public void onFinish() {

		}

		@Override
		public void onSuccess(int statusCode, String content) {
			// The raw response is stored under the same key laodCanchData reads, so the next
			// launch shows it before the network replies.
			Tools.setXmlCanchsValues(activity, "schools", content);
			jxData(content);
		}

		// Failure changes nothing, so any grids already built from the cache stay on screen.
		@Override
		public void onFailure(int statusCode, String content, Throwable error) {

		}
	};
	/**
	 * 回调
	 */
	AbStringHttpResponseListener schoolsListen = new AbStringHttpResponseListener() {

		@Override
		public void onStart() {
			// The progress dialog covers the ranking and country requests, each of which leads to
			// a new screen.
			showProgessDialog();
		}

		@Override
		public void onFinish() {
			cancleProgessDialog();
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			// Any other type value drops the response without parsing it.
			if (type == 1) {
				paimingDat(content);
			} else if (type == 2) {
				gjDat(content);
			}

		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {

		}
	};

	/**
	 * 排名数据
	 */
	private void paimingDat(String content) {

		// id, fee and logo are optional per school, but a missing name_cn, name_en or
		// ranking_number throws, which is caught below and skips opening SiftSchools.
		try {
			JSONObject jsonObject = new JSONObject(content);
			if (jsonObject.getInt("status") == 200) {
				sc_list.clear();
				JSONArray array = jsonObject.getJSONObject("data")
						.getJSONArray("schools");
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObject1 = array.getJSONObject(i);
					SchoolEntity entity = new SchoolEntity();
					if (jsonObject1.has("id")) {
						entity.setId(jsonObject1.getInt("id"));
					}
					if (jsonObject1.has("fee")) {
						entity.setFree(jsonObject1.getString("fee"));
					}

					if (jsonObject1.has("logo")) {
						// The logo is stored as sent, unlike gjDat, which prefixes img_domain.
						entity.setSchoollogo(jsonObject1.getString("logo"));
					}
					entity.setName(jsonObject1.getString("name_cn"));
					entity.setEname(jsonObject1.getString("name_en"));
					// The rank text gets a label prefix, so ranking_number 5 becomes the label
					// followed by 5.
					entity.setRank("排名:"
							+ jsonObject1.getString("ranking_number"));
					sc_list.add(entity);
				}

				Intent intent = new Intent(activity, SiftSchools.class);
				// The title comes from ph_list at id, which the tap that made this request set.
				intent.putExtra("title", ph_list.get(id).getName());
				intent.putExtra("url", url);
				intent.putExtra("type", "pm");// 区别两种数据
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", sc_list);
				intent.putExtra("bundle", bundle);
				startActivity(intent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 国家数据
	 */
	private void gjDat(String content) {
		try {
			JSONObject jsonObject = new JSONObject(content);
			if (jsonObject.getInt("status") == 200) {
				sc_list.clear();
				// img_domain is required here; each logo is stored as this domain joined with the
				// school's logo path.
				String headerUrl = jsonObject.getJSONObject("data").getString(
						"img_domain");
				JSONArray array = jsonObject.getJSONObject("data")
						.getJSONArray("schools");
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObject1 = array.getJSONObject(i);
					SchoolEntity entity = new SchoolEntity();
					// Unlike paimingDat, id is required for every school.
					entity.setId(jsonObject1.getInt("id"));
					entity.setName(jsonObject1.getString("name_cn"));
					entity.setEname(jsonObject1.getString("name_en"));
					entity.setRank("排名:"
							+ jsonObject1.getString("ranking_number"));
					if (jsonObject1.has("fee")) {
						entity.setFree(jsonObject1.getString("fee"));
					}
					if (jsonObject1.has("logo")) {
						entity.setSchoollogo(headerUrl
								+ jsonObject1.getString("logo"));
					}
					sc_list.add(entity);
				}

				Intent intent = new Intent(activity, SiftSchools.class);
				intent.putExtra("title", areaName);
				intent.putExtra("url", url);
				intent.putExtra("type", "gj");
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", sc_list);
				intent.putExtra("bundle", bundle);
				startActivity(intent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 将中文国家转换别名简写
	public static String word(String name) {
		// Every name in school_name has a code. Any other name returns null, which ends up in the
		// request and the URL as-is.
		String word = null;
		// Matching is exact string equality on the display names, and name must be non-null since
		// equals is called on it.
		if (name.equals("美国")) {
			word = "us";
		} else if (name.equals("英国")) {
			word = "uk";
		} else if (name.equals("加拿大")) {
			word = "ca";
		} else if (name.equals("澳大利亚")) {
			word = "au";
		} else if (name.equals("新西兰")) {
			word = "nz";
		} else if (name.equals("德国")) {
			word = "de";
		} else if (name.equals("法国")) {
			word = "fr";
		} else if (name.equals("意大利")) {
			word = "it";
		} else if (name.equals("俄罗斯")) {
			word = "ru";
		} else if (name.equals("马拉西亚")) {
			word = "my";
		} else if (name.equals("日本")) {
			word = "jp";
		} else if (name.equals("韩国")) {
			word = "kr";
		} else if (name.equals("新加坡")) {
			word = "sg";
		}
		return word;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes ph_list because the ranking grid's adapter was built from ph_list's
		// names in order.
		type = 1;
		this.id = position;
		url = "http://a.school-portal.example/schools/ranking?id="
				+ ph_list.get(position).getId();
		RequestInfo.getSchoolRank(activity, ph_list.get(position).getId(),
				schoolsListen);
	}
}

/*
 * Builds a classmate search form and launches the search with the chosen criteria. Pickers fill
 * the label views and the private string fields, and commit packs those fields with the typed name
 * and phone into an IntentInfo for FriendListActivity. Sex uses a bottom dialog and city a
 * province/city wheel popup, while grade uses a year/degree wheel popup. School, major and
 * interests come back from other activities through onActivityResult, keyed by request code. An
 * empty string marks an unset criterion, and a major can only be chosen after a school.
 */
package com.velvavan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.velvavan.entity.City;
import com.velvavan.entity.CityModel;
import com.velvavan.entity.IntentInfo;
import com.velvavan.entity.MajorEntity;
import com.velvavan.entity.ProvinceModel;
import com.velvavan.my.MyDialog;
import com.velvavan.my.widget.MyWheelView;
import com.velvavan.my.widget.OnWheelChangedListener;
import com.velvavan.my.widget.WheelView;
import com.velvavan.my.widget.adapters.ArrayWheelAdapter;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.CityUtil;
import com.velvavan.utils.StringUtil;
import com.velvavan.utils.Tools;
import com.velvavan.utils.XMLCityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 找同学搜索页面
 */
public class FindFriendActivity extends ActivityParent implements View.OnClickListener {

	public static final int FROM_FIND = 1;

	/**
	 * Selects the province/city setup of showPopwindow.
	 */
	private static final int TYPE_CITY = 1;

	/**
	 * Selects the year plus degree setup of showPopwindow, which is the mode onClick passes.
	 */
	private static final int TYPE_GRADE = 2;

	/**
	 * Request code for FindInterestActivity; onActivityResult matches it to fill the interest row.
	 */
	public static final int VALUE_INTEREST = 101;

	/**
	 * Every popup from getPopopWindow is shown against this root, so it must be bound before any
	 * picker opens.
	 */
	@Bind(R.id.ll_findfriend_root)
	LinearLayout ll_findfriend_root;

	@Bind(R.id.et_findfriend_name)
	EditText et_findfriend_name;

	@Bind(R.id.et_findfriend_phone)
	EditText et_findfriend_phone;

	@Bind(R.id.rl_findfriend_sex)
	RelativeLayout rl_findfriend_sex;

	@Bind(R.id.rl_findfriend_city)
	RelativeLayout rl_findfriend_city;

	@Bind(R.id.rl_findfriend_school)
	RelativeLayout rl_findfriend_school;

	@Bind(R.id.rl_findfriend_major)
	RelativeLayout rl_findfriend_major;

	@Bind(R.id.rl_findfriend_grade)
	RelativeLayout rl_findfriend_grade;

	@Bind(R.id.rl_findfriend_interest)
	RelativeLayout rl_findfriend_interest;

	@Bind(R.id.tv_findfriend_sex)
	TextView tv_findfriend_sex;

	@Bind(R.id.tv_findfriend_city)
	TextView tv_findfriend_city;

	@Bind(R.id.tv_findfriend_school)
	TextView tv_findfriend_school;

	@Bind(R.id.tv_findfriend_major)
	TextView tv_findfriend_major;

	@Bind(R.id.tv_findfriend_grade)
	TextView tv_findfriend_grade;

	@Bind(R.id.tv_findfriend_interest)
	TextView tv_findfriend_interest;

	/**
	 * Sex code set by initSexDialog: "2" or "1", or empty when unset.
	 */
	private String gender = "";

	/**
	 * The picker that last confirmed decides the format: showCityPop stores only the city name,
	 * while the TYPE_CITY popup stores province-city.
	 */
	private String city = "";

	/**
	 * Set only from ChoiceSchool's result; the major row refuses to open while it is empty.
	 */
	private String school_id = "";

	private String major_id = "";

	/**
	 * Year text such as "2015" from the grade popup, always set or cleared together with degree.
	 */
	private String grade = "";

	/**
	 * Degree name from the grade popup; commit turns it into a numeric code.
	 */
	private String degree = "";

	/**
	 * Whitespace-separated interest ids from FindInterestActivity; getHobbie rewrites them with
	 * commas.
	 */
	private String hobbies="";

	/**
	 * Name arrays behind showCityPop's two wheels; the province listener replaces wheelCity, and
	 * the city listener indexes into whichever array is current.
	 */
	private String[] wheelPrivince = null;
	private String[] wheelCity = null;

	/**
	 * Live wheel selections in showCityPop, copied into the label and city only when its commit
	 * button is tapped.
	 */
	private String mCurrentProviceName;
	private String mCurrentCityName;



	@Override
	public int setContentView() {
		return R.layout.activity_findfriend;
	}

	@Override
	public void afertOp() {
		// Binding must come first, because initOnClick dereferences the bound row fields and would
		// throw on null otherwise.
		ButterKnife.bind(this);
		initTittle();
		initOnClick();
	}

	private void initOnClick() {
		// These six rows route to onClick below; the ll_ buttons are wired separately through the
		// @OnClick methods.
		rl_findfriend_sex.setOnClickListener(this);
		rl_findfriend_city.setOnClickListener(this);
		rl_findfriend_school.setOnClickListener(this);
		rl_findfriend_major.setOnClickListener(this);
		rl_findfriend_grade.setOnClickListener(this);
		rl_findfriend_interest.setOnClickListener(this);
	}

	private void initTittle() {
		title_content.setText("找同学");
		title.setBackgroundResource(R.color._titlebar);
		setBacktoFinsh(R.drawable.blue_back);
	}

	@OnClick(R.id.bt_findfriend_commit)
	public void commit(View view) {
		String _name = et_findfriend_name.getText().toString().trim();
		String _phone = et_findfriend_phone.getText().toString().trim();
		String _gender = gender;
		String _city = city;
		String _school_id = school_id;
		String _major_id = major_id;
		String _grade = grade;
		// Degree name to code: 专科 gives "1", 本科 "2", 硕士 "3", and any other non-empty name "4", so
		// 博士 from getLevelDate gives "4"; an unset degree stays empty.
		String _degree="";
		if(!StringUtil.isEmpty(degree)){
			if(degree.equals("专科")){
				_degree="1";
			}else if(degree.equals("本科")){
				_degree="2";
			}else if(degree.equals("硕士")){
				_degree="3";
			}else{
				_degree="4";
			}
		}
		String _hobbies = getHobbie();

		// The IntentInfo is built every time, but it is sent to FriendListActivity only when
		// isNull reports at least one criterion.
		IntentInfo intentInfo = new IntentInfo(_name, _phone, _gender, _city, _school_id, _major_id, _grade, _degree, _hobbies);

		//判断输入框是否为空
		if (isNull()) {
			Intent intent = new Intent(this, FriendListActivity.class);
			intent.putExtra("intentInfo", intentInfo);
			startActivity(intent);
		} 
	}

	private String getHobbie() {
		// Hobbies for which StringUtil.isEmpty holds return this empty string.
		String s="";
		if(StringUtil.isEmpty(hobbies)){
			return s;
		}else{
			StringBuilder sbBuilder = new StringBuilder();
			// Example: "3  7" splits into 3 and 7, the loop builds "3,7,", and the substring cuts
			// the last comma to give "3,7".
			String[] words = hobbies.split("\\s+");//匹配多个空格
			for(String word:words){ 
				sbBuilder.append(word + ",");
				Log.i("word",word+"\n");
			}
			String str= sbBuilder.toString().trim();
			return s=str.substring(0, str.length()-1);
		}
	}

	@OnClick(R.id.ll_findfriend_novel)
	public void novel(View view) {

		Intent intent = new Intent(activity, AddLoctionFriendsActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.ll_findfriend_wchat)
	public void wchat(View view) {
		Platform.ShareParams sp = new Platform.ShareParams();
		// The invitation title, link and image come from the stored u_name, u_id and u_icon
		// preferences, so the shared webpage is specific to the current user.
		sp.setTitle(Tools.getSharedPreferencesValues(view.getContext(), "u_name") + "邀请你加入晨光，快来和他一起开启校园生活");
		sp.setTitleUrl("https://www.app.example/friends/invite/"+Tools.getSharedPreferencesValues(view.getContext(), "u_id")); // 标题的超链接
		sp.setUrl("https://www.app.example/friends/invite/"+Tools.getSharedPreferencesValues(view.getContext(), "u_id"));
		sp.setSiteUrl("https://www.app.example/friends/invite/"+Tools.getSharedPreferencesValues(view.getContext(), "u_id"));
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setImageUrl(Tools.getSharedPreferencesValues(view.getContext(), "u_icon"));
		// The share goes out through ShareSDK's Wechat platform as a webpage share.
		Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
		wechat.share(sp);
	}

	@OnClick(R.id.ll_findfriend_qq)
	public void qq(View view) {
		// Builds the same invitation as wchat but sends it through the QQ platform.
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(Tools.getSharedPreferencesValues(view.getContext(), "u_name") + "邀请你加入晨光，快来和他一起开启校园生活");
		sp.setTitleUrl("https://www.app.example/friends/invite/"+Tools.getSharedPreferencesValues(view.getContext(), "u_id")); // 标题的超链接
		sp.setUrl("https://www.app.example/friends/invite/"+Tools.getSharedPreferencesValues(view.getContext(), "u_id"));
		sp.setSiteUrl("https://www.app.example/friends/invite/"+Tools.getSharedPreferencesValues(view.getContext(), "u_id"));
		sp.setImageUrl(Tools.getSharedPreferencesValues(view.getContext(), "u_icon"));
		sp.setShareType(Platform.SHARE_WEBPAGE);
		Platform platform = ShareSDK.getPlatform(QQ.NAME);
		platform.share(sp);
	}

	@OnClick(R.id.ll_findfriend_school)
	public void school(View view) {
		// Like novel, local and recomend, this opens another friend page without passing data or
		// waiting for a result.
		Intent intent = new Intent(activity, SchoolCircleActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.ll_findfriend_local)
	public void local(View view) {
		Intent intent = new Intent(activity, NearRecommendFriendsActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.ll_findfriend_recomend)
	public void recomend(View view) {
		Intent intent = new Intent(activity, RecommendFriendActivity.class);
		startActivity(intent);
	}
	@Override
	public void onClick(View v) {
		// Only the six row ids are handled; a click from any other view falls through the switch
		// and does nothing.
		int key = v.getId();
		switch (key){
			case R.id.rl_findfriend_sex:
				initSexDialog();
				break;
			case R.id.rl_findfriend_city:
				showCityPop();
				break;
			case R.id.rl_findfriend_school:
				// The request code is matched in onActivityResult to fill the school row.
				Intent intent = new Intent(activity, ChoiceSchool.class);
				startActivityForResult(intent, ChoiceSchool.VALUE_SCHOOL_CODE);
				break;
			case R.id.rl_findfriend_major:
				// The major picker is handed school_id, so an empty id stops here with a toast
				// instead of opening it.
				if (StringUtil.isEmpty(school_id)) {
					Toast.makeText(this, "先选择搜索学校", Toast.LENGTH_SHORT).show();  
				}else {
					Intent intent1 = new Intent(this, SelectMajorActivity.class);
					intent1.putExtra("value", 1);
					intent1.putExtra("school_id", school_id);
					// The request code is matched in onActivityResult. The major picker receives the school
					// id and value 1.
					startActivityForResult(intent1, SelectMajorActivity.CHANGE_MAJOR_TYPE);
				}
				break;
			case R.id.rl_findfriend_grade:
				// TYPE_GRADE shows a year wheel plus a degree wheel.
				showPopwindow(TYPE_GRADE, v);
				break;
			case R.id.rl_findfriend_interest:
				Intent intent_interesr = new Intent(this,FindInterestActivity.class);
				intent_interesr.putExtra("value", 1);
				// The result comes back under VALUE_INTEREST, and onActivityResult reads the
				// interest extras from it.
				startActivityForResult(intent_interesr, VALUE_INTEREST);
				break;
		}
	}
	/**
	 * 选择省市
	 */
	private void showCityPop(){

		View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_choicecity, null);
		TextView tv_dialog_cancle = (TextView) dialogView.findViewById(R.id.tv_dialog_cancle);
		TextView tv_dialog_commit = (TextView) dialogView.findViewById(R.id.tv_dialog_commit);

		WheelView wv_dialog_prvince = (WheelView) dialogView.findViewById(R.id.wv_dialog_prvince);
		WheelView wv_dialog_city = (WheelView) dialogView.findViewById(R.id.wv_dialog_city);

		final PopupWindow popupWindow = getPopopWindow(dialogView);
		// Provinces come from XMLCityUtil. The city wheel starts on the first province's cities,
		// and both current names are preset to first entries, so commit works without any
		// scrolling.
		final List<ProvinceModel> provinceList = XMLCityUtil.getProvinceLisy(this);
		wheelPrivince=initPrivince(provinceList);
		wheelCity=initCity(provinceList.get(0).getCityList());

		mCurrentProviceName=wheelPrivince[0];
		mCurrentCityName=wheelCity[0];

		wv_dialog_prvince.setViewAdapter(new ArrayWheelAdapter<String>(this, wheelPrivince));
		wv_dialog_city.setViewAdapter(new ArrayWheelAdapter<String>(this, wheelCity));
		// 设置可见条目数量
		wv_dialog_prvince.setVisibleItems(7);
		wv_dialog_city.setVisibleItems(7);
		wv_dialog_prvince.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// A province change rebuilds wheelCity for that province and resets the city name
				// to its first entry, because the previous city index may not exist in the new
				// list.
				wheelCity=initCity(provinceList.get(wheel.getCurrentItem()).getCityList());
				mCurrentProviceName=wheelPrivince[wheel.getCurrentItem()];
				mCurrentCityName=wheelCity[0];
				wv_dialog_city.setViewAdapter(new ArrayWheelAdapter<String>(FindFriendActivity.this, wheelCity));
			}
		});

		wv_dialog_city.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// The index is looked up in the wheelCity array that the province listener last
				// installed.
				mCurrentCityName = wheelCity[wheel.getCurrentItem()];
			}
		});

		tv_dialog_cancle.setOnClickListener(v -> popupWindow.dismiss());

		tv_dialog_commit.setOnClickListener(v -> {
			// The label shows province-city, but only the city name is stored; for example,
			// province P and city C give the label "P-C" and city "C".
			tv_findfriend_city.setText(mCurrentProviceName + "-" + mCurrentCityName);
			city = "" + mCurrentCityName;
			popupWindow.dismiss();
		});

	}

	private String[] initCity(List<CityModel> list) {
		// Returns null rather than an empty array for an empty list; otherwise it returns the
		// names in list order.
		String _str[] = null;
		if (list.size() > 0) {
			_str = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				_str[i] = list.get(i).getName();
			}
		}
		return _str;
	}

	private String[] initPrivince(List<ProvinceModel> list) {
		// Builds province names the same way as initCity, including null for an empty list.
		String _str[] = null;
		if (list.size() > 0) {
			_str = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				_str[i] = list.get(i).getName();
			}
		}
		return _str;
	}

	private void initSexDialog() {
		// Reuses the photo chooser layout for sex: its first two buttons are relabelled, and each
		// button below updates the label and gender, then cancels the dialog.
		View phontoView = LayoutInflater.from(this).inflate(R.layout.choose_photo, null);
		TextView albumButton = (TextView) phontoView.findViewById(R.id.choose_album);
		TextView camButton = (TextView) phontoView.findViewById(R.id.choose_cam);
		TextView cancelButton = (TextView) phontoView.findViewById(R.id.choose_cancel);
		albumButton.setText("男");
		camButton.setText("女");

		final MyDialog dialog = getMyDialog(phontoView);

		albumButton.setOnClickListener(v -> {
			tv_findfriend_sex.setText("男");
			gender = "2";
			dialog.cancel();
		});

		camButton.setOnClickListener(v -> {
			tv_findfriend_sex.setText("女");
			gender = "1";
			dialog.cancel();
		});

		cancelButton.setOnClickListener(v -> {
			tv_findfriend_sex.setText("请选择性别");
			// Cancel also clears any earlier choice, resetting the label text and making gender
			// unset.
			gender = "";
			dialog.cancel();
		});

	}

	private MyDialog getMyDialog(View v) {
		// Shows the dialog at once at the screen bottom and returns the visible instance for the
		// buttons to cancel.
		MyDialog photoDialog = new MyDialog(this, R.style.fulldialog);
		android.view.WindowManager.LayoutParams lp = photoDialog.getWindow().getAttributes();
		lp.gravity = Gravity.BOTTOM; // 此处可以设置dialog显示的位置
		// The blur flag is set on this activity's window, not on the dialog's window.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
				WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		photoDialog.getWindow().setAttributes(lp);
		photoDialog.setView(v);
		photoDialog.show();
		return photoDialog;
	}

	@SuppressLint("NewApi")
	private void showPopwindow(int type, View view) {

		// Inflates the two-wheel popup, and the back view dismisses it. The type then decides
		// which data and button listeners are installed; any other type leaves both wheels empty
		// and the buttons without listeners.
		View dialogView = LayoutInflater.from(this).inflate(R.layout.user_diagoview, null);
		final MyWheelView id_school_class = (MyWheelView) dialogView.findViewById(R.id.id_school_class);
		final MyWheelView id_school_year = (MyWheelView) dialogView.findViewById(R.id.id_school_year);
		TextView confirm_TV = (TextView) dialogView.findViewById(R.id.confirm_TV);
		TextView cancle_TV = (TextView) dialogView.findViewById(R.id.cancle_TV);
		View userset_back_view = dialogView.findViewById(R.id.userset_back_view);

		final PopupWindow popupWindow = getPopopWindow(dialogView);

		userset_back_view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		if (type == TYPE_CITY) {

			// City mode: the left wheel lists provinces, and the right wheel lists the cities of
			// the selected province, refreshed while scrolling and set again when the scroll ends.
			id_school_class.setData(getPrivinceDate());
			id_school_year.setData(getCityDate(id_school_class.getSelectedText()));

			id_school_class.setOnSelectListener(new MyWheelView.OnSelectListener() {
				@Override
				public void endSelect(int id, String text) {
					id_school_year.setData(getCityDate(text));
				}

				@Override
				public void selecting(int id, String text) {
					id_school_year.refreshData(getCityDate(text));
				}
			});
			
			cancle_TV.setOnClickListener(v -> {
				popupWindow.dismiss();
				tv_findfriend_city.setText("请选择城市");
				city = "";
			});
			
			confirm_TV.setOnClickListener(v -> {
				String time = id_school_year.getSelectedText();
				String level = id_school_class.getSelectedText();
				popupWindow.dismiss();
				tv_findfriend_city.setText(level + "-" + time);
				// In this mode city holds the combined province-city text.
				city = level + "-" + time;
			});
		}
		if (type == TYPE_GRADE) {

			// Grade mode: id_school_class lists years and id_school_year lists degrees, so in
			// confirm level is the year and time the degree; for example, 2015 and 本科 give grade
			// "2015", degree "本科" and the label "2015级  本科".
			id_school_class.setData(getTimeDate());
			id_school_year.setData(getLevelDate());
			
			cancle_TV.setOnClickListener(v -> {
				popupWindow.dismiss();
				tv_findfriend_grade.setText("请选择年级");
				grade = "";
				// Cancel clears grade and degree together, which keeps both criteria in step.
				degree = "";
			});

			confirm_TV.setOnClickListener(v -> {
				String time = id_school_year.getSelectedText();
				String level = id_school_class.getSelectedText();
				tv_findfriend_grade.setText(level + "级  " + time);
				grade = "" + level;
				degree = "" + time;
				popupWindow.dismiss();
			});
		}

	}

	private ArrayList<String> getPrivinceDate() {
		// Province names in CityUtil's order, each logged as it is added.
		ArrayList<String> privince_list = new ArrayList<String>();
		CityUtil cityUtil = new CityUtil(this);
		List<City> privinces = cityUtil.getPrivince();
		for (int i = 0; i < privinces.size(); i++) {
			Log.i("privince", privinces.get(i).getName());
			privince_list.add(privinces.get(i).getName());
		}
		return privince_list;
	}

	private ArrayList<String> getCityDate(String s) {
		// City names for province s, in the order CityUtil returns them.
		ArrayList<String> city_list = new ArrayList<String>();
		CityUtil cityUtil = new CityUtil(this);
		List<City> citys = cityUtil.getCity(s);
		for (int i = 0; i < citys.size(); i++) {
			Log.i("citys", citys.get(i).getName());
			city_list.add(citys.get(i).getName());
		}
		return city_list;
	}

	private PopupWindow getPopopWindow(View view) {
		// Creates a focusable popup the size of the whole display and shows it before returning,
		// so callers only attach dismiss listeners to a window that is already visible.
		final PopupWindow mPopupWindow = new PopupWindow(view, getWindowManager().getDefaultDisplay().getWidth(),
				getWindowManager().getDefaultDisplay().getHeight());
		// The per-line comment says a background drawable lets a touch outside the popup dismiss
		// it.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable()); // 设置点击其他地方，PopupWindow
																	// 消失
		// 设置窗口背景透明度
		backgroundAlpha(1f);
		mPopupWindow.setFocusable(true); // 聚集
		// xPos is half the display width, used as the x offset from the bottom-gravity position on
		// the root view.
		int xPos = getWindowManager().getDefaultDisplay().getWidth() / 2;
		// 在根布局底部显示
		mPopupWindow.showAtLocation(ll_findfriend_root, Gravity.BOTTOM, xPos, 0);
		return mPopupWindow;
	}

	/**
	 * 设置窗口透明度
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Sets the activity window's alpha, from 0 (transparent) to 1 (opaque); getPopopWindow
		// passes 1, which keeps the window fully opaque.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}

	/**
	 * 2000-2020 年份列表
	 */
	public ArrayList<String> getTimeDate() {
		ArrayList<String> _time = new ArrayList<String>();
		// Twenty-one entries: i = 0 gives "2000" and i = 20 gives "2020".
		for (int i = 0; i < 21; i++) {
			_time.add("" + (i + 2000));
		}
		return _time;
	}

	public ArrayList<String> getLevelDate() {
		ArrayList<String> _level = new ArrayList<String>();
		// This order matches commit's degree codes 1 to 4.
		_level.add("专科");
		_level.add("本科");
		_level.add("硕士");
		_level.add("博士");
		return _level;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == ChoiceSchool.VALUE_SCHOOL_CODE) {
			// The old id is kept so a change can be detected below; for example, an old "12" and a
			// new "12" keep the major, while a new "" clears it.
			String oldSchoolId = school_id;
			// A null data intent clears the school; otherwise each missing extra gives an empty
			// name or id.
			if (data == null) {
				tv_findfriend_school.setText("请选择学校");
				school_id = "";
			} else {

				if (data.hasExtra("school_name")) {
					tv_findfriend_school.setText("" + data.getStringExtra("school_name"));
				} else {
					tv_findfriend_school.setText("");
				}
				if (data.hasExtra("school_id")) {
					school_id = data.getStringExtra("school_id");
					Log.i("school_id", "" + school_id);
				} else {
					school_id = "";
				}
			}
			// Majors belong to a school, so a different or cleared school drops the chosen major.
			if (!TextUtils.equals(oldSchoolId, school_id)) {
				tv_findfriend_major.setText("请选择专业");
				major_id = "";
			}
		} else if (requestCode == SelectMajorActivity.CHANGE_MAJOR_TYPE) {
			// A null result clears the major; a result without a "major" extra leaves the previous
			// choice unchanged.
			if (data == null) {
				tv_findfriend_major.setText("请选择专业");
				major_id = "";
			} else if (data.hasExtra("major")) {
				// The extra holds a MajorEntity, and its id is stored as a string in major_id.
				MajorEntity majorEntity = (MajorEntity) data.getExtras().get("major");
				tv_findfriend_major.setText("" + majorEntity.getName());
				major_id = "" + majorEntity.getId();
			}
		}else if (requestCode == FindFriendActivity.VALUE_INTEREST) {
			if (data == null) {
				tv_findfriend_interest.setText("请选择兴趣");
				hobbies = "";
			} else {
				if (data.hasExtra("interests_sel")) {
					tv_findfriend_interest.setText("" + data.getStringExtra("interests_sel"));
				} else {
					tv_findfriend_interest.setText("请选择兴趣");
				}
				// The ids from interests_sel_id become hobbies, which getHobbie later joins with
				// commas.
				hobbies = "" + data.getStringExtra("interests_sel_id");
			}
		}

	}

	/**
	 * 判断输入框是否为空
	 */
	public boolean isNull() {
		// Shows a toast and returns false only when the name, phone and every picker criterion are
		// all empty, and returns true as soon as any one is set. degree is not checked because it
		// is always set and cleared together with grade.
		if (StringUtil.isEmpty(et_findfriend_name.getText().toString().trim())
				&& StringUtil.isEmpty(et_findfriend_phone.getText().toString().trim())
				&& StringUtil.isEmpty(gender)
				&& StringUtil.isEmpty(city)
				&& StringUtil.isEmpty(school_id)
				&& StringUtil.isEmpty(major_id)
				&& StringUtil.isEmpty(grade)
				&& StringUtil.isEmpty(hobbies)
				) {
			Toast.makeText(this,"请选择搜索条件", Toast.LENGTH_SHORT).show();
			return false;
		} else {
			return true;
		}

	}
}

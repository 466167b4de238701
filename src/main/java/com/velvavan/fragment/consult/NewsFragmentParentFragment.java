/*
 * Hosts a two-tab screen that swaps the shared CircleOfFriendsFragment or a new NewsFragment into
 * the fn_zstq container, with a drop-down popup for picking one of three cities. The chosen city
 * is saved under the "u_location" key through Tools and shown in has_choosed_city. Picking a city
 * resets to the left tab, posts a ConsultEvent and reloads the circle fragment. Location callbacks
 * write the static UserSetting_ChooseCity.location_city and post to mHandler, which refreshes the
 * popup label and the tab. The pull button sends logged-in users to PublishedActivity, either
 * directly or after a camera capture whose file path is kept in path until onActivityResult.
 */
package com.velvavan.fragment.consult;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obbevio.util.AbStrUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.velvavan.activity.Login;
import com.velvavan.activity.UserSetting_ChooseCity;
import com.velvavan.activity.textpic.Bimp;
import com.velvavan.activity.textpic.PublishedActivity;
import com.velvavan.app.AppApplication;
import com.velvavan.fragment.CircleOfFriendsFragment;
import com.velvavan.fragment.NewsFragment;
import com.velvavan.my.MyPopWindows;
import com.velvavan.myinterface.ConsultEvent;
import com.velvavan.parent.CamerActivity;
import com.velvavan.parent.FragmentParent;
import com.velvavan.popuwind.PullCircleSelectPopuWindows;
import com.velvavan.velvavan.R;
import com.velvavan.statics.StaticSetting;
import com.velvavan.utils.Tools;

import io.rong.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewsFragmentParentFragment extends FragmentParent implements OnClickListener{
	/**
	 * Request code passed to startActivityForResult in photo() and matched in onActivityResult.
	 */
	public static final int TAKE_PICTURE = 0x000000;
	private FragmentManager fragmentManager;
	/**
	 * Static alpha for zstq_bk: copied from CircleOfFriendsFragment.adv before switching to the
	 * right tab and reapplied when the left tab returns, so the background transparency carries
	 * across the swap.
	 */
	public static float adv = 1;
	private Button zstq_fragment_l,zstq_fragment_r;
	private TextView has_choosed_city;
	private MyPopWindows choose_pop;
	private ImageView cs_city_arrow;
	private LinearLayout choose_city;
	private View zstq_bk,pull;
	private TextView tv_city;
	/**
	 * Taken from the CircleOfFriendsFragment singleton when this object is built; setBkView and
	 * initData are called on this reference while replace() re-fetches getInstance().
	 */
	CircleOfFriendsFragment flyPlayFragment = CircleOfFriendsFragment.getInstance();
	public static NewsFragmentParentFragment fragment;
	/**
	 * path carries the camera output file from photo() to onActivityResult.
	 */
	private String sponse="",path="";
	/**
	 * Lazily creates one instance on the first call; later calls return that same object held in
	 * the static field.
	 */
	public static NewsFragmentParentFragment getInstance(){
		if(fragment == null){
			fragment = new NewsFragmentParentFragment();
		}
		return fragment;
	}
	
	@Override
	public int setContentView() {
		return R.layout.friendsnews_layout;
	}
	@Override
	public void init() {
		// Views must be bound here before any click handler or mHandler runs, since those use the
		// fields without null checks.
		choose_city = (LinearLayout) contentView.findViewById(R.id.choose_city);
		cs_city_arrow = (ImageView) contentView.findViewById(R.id.cs_city_arrow);
		has_choosed_city = (TextView) contentView.findViewById(R.id.has_choosed_city);
		zstq_bk = contentView.findViewById(R.id.czstq_bk);
		zstq_fragment_l = (Button) contentView.findViewById(R.id.zstq_fragment_l);
		zstq_fragment_r = (Button) contentView.findViewById(R.id.zstq_fragment_r);
		pull = contentView.findViewById(R.id.pull);

		cs_city_arrow.setImageResource(R.drawable.icon_address);
		choose_city.setOnClickListener(this);
		zstq_fragment_r.setOnClickListener(this);
		zstq_fragment_l.setOnClickListener(this);
		pull.setOnClickListener(this);
		zstq_fragment_l.setTextColor(Color.parseColor("#FFFFFF"));
		zstq_fragment_r.setTextColor(Color.parseColor("#3b0303"));
		zstq_fragment_l.setSelected(true);
		zstq_fragment_r.setSelected(false);
		zstq_fragment_l.setText("校友圈");
		zstq_fragment_r.setText("头条");
		// The left tab starts selected: white text on the left button and the circle fragment
		// committed into fn_zstq.
		fragmentManager = ((FragmentActivity)activity).getSupportFragmentManager();
		fragmentManager.beginTransaction().replace(R.id.fn_zstq, flyPlayFragment).commit();
		flyPlayFragment.setBkView(zstq_bk);
		
		// On first run, a location_city shorter than 2 characters, for example an empty string,
		// opens the city popup at once.
		if(AppApplication.isFrist && UserSetting_ChooseCity.location_city.length() <2){
			showChoosedCity();
		}
		if(Tools.getXmlCanchValues(activity, "u_location") != null){
			has_choosed_city.setText(Tools.getXmlCanchValues(getActivity(), "u_location"));
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {

		// The null check skips the update when the hint arrives before init has bound
		// has_choosed_city.
		if(isVisibleToUser && has_choosed_city != null){
			if(Tools.getXmlCanchValues(activity, "u_location") != null){
				has_choosed_city.setText(Tools.getXmlCanchValues(activity, "u_location"));
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the label from the cache each time the fragment resumes, so a city picked
		// elsewhere shows here.
		has_choosed_city.setText(Tools.getXmlCanchValues(getActivity(), "u_location"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.choose_city:
			// Toggles the popup; the arrow turns 180 degrees while it is open and back to 0 when
			// it closes. The dismiss listener also resets it.
			if(choose_pop != null){
				if(choose_pop.isShowing()){
					choose_pop.dismiss();
					cs_city_arrow.setRotation(0);
				}else{
					showChoosedCity();
					cs_city_arrow.setRotation(180);
				}
			}else{
				showChoosedCity();
				cs_city_arrow.setRotation(180);
			}
			break;
		case R.id.zstq_fragment_l:
			flyPlayFragment.setBkView(zstq_bk);
			fragmentManager.beginTransaction().replace(R.id.fn_zstq, CircleOfFriendsFragment.getInstance()).commit();
			zstq_bk.setAlpha(adv);
			zstq_fragment_l.setTextColor(Color.parseColor("#FFFFFF"));
			zstq_fragment_r.setTextColor(Color.parseColor("#3b0303"));
			zstq_fragment_l.setSelected(true);
			zstq_fragment_r.setSelected(false);
			CircleOfFriendsFragment.isChactOut = true;
			break;
		case R.id.zstq_fragment_r:
			// adv is saved first so the left tab can restore it. A new NewsFragment is built on
			// each tap, so it keeps no state between visits.
			adv = CircleOfFriendsFragment.adv;
			NewsFragment togerWithFragment = new NewsFragment();
			togerWithFragment.setBkView(zstq_bk);
			fragmentManager.beginTransaction().replace(R.id.fn_zstq, togerWithFragment).commit();
			zstq_fragment_r.setTextColor(Color.parseColor("#FFFFFF"));
			zstq_fragment_l.setTextColor(Color.parseColor("#3b0303"));
			zstq_fragment_l.setSelected(false);
			zstq_fragment_r.setSelected(true);
			break;
		case R.id.pull:
			// The publish chooser opens only when Login.checkLogin passes.
			if(Login.checkLogin(activity)){
				new PullCircleSelectPopuWindows(activity,contentView.findViewById(R.id.fn_zstq),onSelectWhillToListener);
			}
			break;
		}
	}


	private PullCircleSelectPopuWindows.OnSelectWhillToListener onSelectWhillToListener = new PullCircleSelectPopuWindows.OnSelectWhillToListener() {

		@Override
		public void onSelectTxt() {
			Intent t  = new Intent(getContext(),PublishedActivity.class).putExtra("sendType",1);
			startActivity(t);
		}

		@Override
		public void onSelectTakingPictures() {
			photo();
		}
	};


	public void photo(){
		String status=Environment.getExternalStorageState();
		// Capture runs only when external storage is mounted; otherwise a short toast is shown.
		// The file is DCIM/<current millis>.jpg, and its path goes to CamerActivity as a String
		// extra under EXTRA_OUTPUT.
		if(status.equals(Environment.MEDIA_MOUNTED)){
			Intent getImageByCamera= new Intent(getContext(),CamerActivity.class);
			File dir=new File(Environment.getExternalStorageDirectory()+"/DCIM/");
			if(!dir.exists()) dir.mkdirs();
			File file = new File(dir, String.valueOf(System.currentTimeMillis())+".jpg");
			path= file.getPath();
			getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,path);
			startActivityForResult(getImageByCamera, TAKE_PICTURE);
		}else {
			Toast.makeText(getContext(), "没有sd卡", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case TAKE_PICTURE:
				// The path is added only while Bimp.drr holds fewer than 9 entries and the file
				// exists, so the list stops at 9: size 8 grows to 9, and at 9 the photo is
				// skipped.
				if (Bimp.drr.size() < 9 && data != null) {
					if(new File(path).exists()){
						Bimp.drr.add(path);
						Intent intent = new Intent(activity,PublishedActivity.class);
						activity.startActivity(intent);
					}
				}
				break;
		}
	}

	/**
	 * Same steps as tapping the left tab, but CircleOfFriendsFragment.isChactOut is left
	 * unchanged.
	 */
	private void reshOnShowFragment(){
		flyPlayFragment.setBkView(zstq_bk);
		fragmentManager.beginTransaction().replace(R.id.fn_zstq, CircleOfFriendsFragment.getInstance()).commit();
		zstq_bk.setAlpha(adv);
		zstq_fragment_l.setTextColor(Color.parseColor("#FFFFFF"));
		zstq_fragment_r.setTextColor(Color.parseColor("#3b0303"));
		zstq_fragment_l.setSelected(true);
		zstq_fragment_r.setSelected(false);
	}
	// 选择城市
	private void showChoosedCity() {
		Tools.getXmlCanchValues(getActivity(), "u_location");
		// Builds the popup from pop_location_city. Each row's label may be overridden by a cached
		// name, and the row matching u_location is preselected.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_location_city, null);
		ImageView city_xianggang =(ImageView) view.findViewById(R.id.city_xianggang);
		ImageView city_chengdu =(ImageView) view.findViewById(R.id.city_chengdu);
		ImageView city_beijing =(ImageView) view.findViewById(R.id.city_beijing);
		// listimage is indexed by the row position i in lin_choosed_city, so child order must be
		// chengdu, beijing, xianggang to match.
		final List<ImageView> listimage = new ArrayList<ImageView>();
		listimage.add(city_chengdu);
		listimage.add(city_beijing);
		listimage.add(city_xianggang);

		TextView chengdu_TV = (TextView) view.findViewById(R.id.chengdu_TV);
		TextView beijing_TV = (TextView) view.findViewById(R.id.beijing_TV);
		TextView xianggong_TV = (TextView) view.findViewById(R.id.xianggong_TV);

		if (Tools.getXmlCanchValues(getActivity().getApplicationContext(),"chengduname") != null){
			chengdu_TV.setText(Tools.getXmlCanchValues(getActivity().getApplicationContext(),"chengduname"));
		}
		if (Tools.getXmlCanchValues(getActivity().getApplicationContext(),"beijingname") != null){
			beijing_TV.setText(Tools.getXmlCanchValues(getActivity().getApplicationContext(),"beijingname"));
		}
		if (Tools.getXmlCanchValues(getActivity().getApplicationContext(),"xianggangname") != null){
			xianggong_TV.setText(Tools.getXmlCanchValues(getActivity().getApplicationContext(),"xianggangname"));
		}
		view.findViewById(R.id.choose_city_1in);
		ImageView view2 = (ImageView) view.findViewById(R.id.choose_city_1);
		View gps = view.findViewById(R.id.gps);
		// Tapping anywhere on the popup's root view dismisses it.
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				choose_pop.dismiss();
			}
		});
		tv_city = (TextView) view.findViewById(R.id.choose_city);
		// A location_city longer than 2 characters is treated as already known; otherwise a
		// location request starts.
		if (UserSetting_ChooseCity.location_city.length() > 2) {
			tv_city.setText(Tools.getXmlCanchValues(getActivity(), "u_location"));
		} else {
			UserSetting_ChooseCity.startLocation(new BDLocationListener() {
				@Override
				public void onReceiveLocation(BDLocation location) {
					// Server, network or criteria errors restart the client to retry. Other
					// results with a non-empty province store it, notify mHandler, stop the client
					// and map the province to a city.
					if (location.getLocType() == BDLocation.TypeServerError || location.getLocType() == BDLocation.TypeNetWorkException || location.getLocType() == BDLocation.TypeCriteriaException) {
						UserSetting_ChooseCity.mLocationClient.start();
					} else {
						if (!AbStrUtil.isEmpty(location.getAddress().province)) {
							UserSetting_ChooseCity.location_city = location.getAddress().province;
							mHandler.sendEmptyMessage(123);
							UserSetting_ChooseCity.mLocationClient.stop();
							String location_city = UserSetting_ChooseCity.location_city;
							String city;
							// Provinces containing neither 四川 nor 北京 fall back to 香港. A province
							// containing 四川 is stored as its city, 成都.
							if (location.getAddress().province.contains("四川")) {
								city = "成都";
							} else if (location.getAddress().province.contains("北京")) {
								city = "北京";
							} else {
								city = "香港";
							}
							Tools.setXmlCanchsValues(getActivity(),"u_location", city);
						}
					}
				}

				@Override
				public void onConnectHotSpotMessage(String s, int i) {
				}
			});
		}

		// Each row is a RelativeLayout with its city TextView at child 0 and its check ImageView
		// at child 1; the casts depend on that layout.
		final LinearLayout lin_choosed_city = (LinearLayout) view.findViewById(R.id.lin_choosed_city);
		final RelativeLayout linear_city = (RelativeLayout) lin_choosed_city.getChildAt(0);
		final TextView childAt = (TextView) linear_city.getChildAt(0);
		OnClickListener onClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears every row and check mark, then selects the tapped row and shows its
				// check.
				for (int i = 0; i < lin_choosed_city.getChildCount(); i++) {
					RelativeLayout linear_city = (RelativeLayout) lin_choosed_city.getChildAt(i);
					linear_city.setSelected(false);
					ImageView childAt1 = (ImageView) linear_city.getChildAt(1);
					listimage.get(i).setVisibility(View.GONE);
				}
				v.setSelected(true);
				RelativeLayout lv = (RelativeLayout) v;
				TextView tv = (TextView) lv.getChildAt(0);
				ImageView imageView = (ImageView) lv.getChildAt(1);
				imageView.setVisibility(View.VISIBLE);
				String city = tv.getText().toString();
				// The header shows the first two characters of the row text, for example "北京" from
				// a longer name, so row text must have at least 2 characters or substring throws.
				// The full text is what gets stored.
				has_choosed_city.setText(city.substring(0,2));
				Tools.setXmlCanchsValues(getActivity(), "u_location", city);

				// Resets to the left tab, closes the popup, tells listeners to refresh the
				// headline tab and reloads circle data.
				reshOnShowFragment();
				choose_pop.dismiss();
				EventBus.getDefault().post(new ConsultEvent("刷新"));//刷新头条
				flyPlayFragment.initData();
			}
		};

		for (int i = 0; i < lin_choosed_city.getChildCount(); i++) {
			RelativeLayout linearcity = (RelativeLayout) lin_choosed_city.getChildAt(i);
			TextView tv = (TextView)linearcity.getChildAt(0);
			ImageView childAt1 = (ImageView) linear_city.getChildAt(1);

			// A row is preselected only when its text exactly equals the cached u_location.
			if ((Tools.getXmlCanchValues(activity, "u_location") != null) && tv.getText().toString().equals(Tools.getXmlCanchValues(activity, "u_location"))) {
				linearcity.setSelected(true);
				listimage.get(i).setVisibility(View.VISIBLE);
			} else {
				linearcity.setSelected(false);
				listimage.get(i).setVisibility(View.GONE);
			}
			linearcity.setOnClickListener(onClickListener);
		}

		gps.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Like the automatic path, but the province first goes through
				// StaticSetting.getCity and is compared by exact equality with 成都 and 北京, falling
				// back to 香港.
				UserSetting_ChooseCity.startLocation(new BDLocationListener() {
					@Override
					public void onReceiveLocation(BDLocation location) {
						if (location.getLocType() == BDLocation.TypeServerError || location.getLocType() == BDLocation.TypeNetWorkException || location.getLocType() == BDLocation.TypeCriteriaException) {
							UserSetting_ChooseCity.mLocationClient.start();
						} else {
							if (!AbStrUtil.isEmpty(location.getAddress().province)) {
								UserSetting_ChooseCity.location_city = location.getAddress().province;
								mHandler.sendEmptyMessage(123);
								UserSetting_ChooseCity.location_city = StaticSetting.getCity(UserSetting_ChooseCity.location_city);
								UserSetting_ChooseCity.mLocationClient.stop();
								String city;
								if (UserSetting_ChooseCity.location_city.equals("成都")) {
									city = "成都";
								} else if (UserSetting_ChooseCity.location_city.equals("北京")) {
									city = "北京";
								} else {
									city = "香港";
								}
								Tools.setXmlCanchsValues(getActivity(),"u_location", city);
							}
						}
					}

					@Override
					public void onConnectHotSpotMessage(String s, int i) {
					}
				});

			}
		});

		// The popup drops down under choose_city and is rebuilt on each call, replacing the
		// earlier choose_pop.
		choose_pop = new MyPopWindows(view);
		choose_pop.setOutsideTouchable(false);
		choose_pop.showAsDropDown(choose_city);
		choose_pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				cs_city_arrow.setRotation(0);
			}
		});
	}
	/**
	 * dispatchMessage is overridden, so every message, whatever its what value, copies
	 * location_city into tv_city and resets to the left tab. tv_city is set in showChoosedCity,
	 * which also starts the location requests that post here.
	 */
	private Handler mHandler = new Handler() {
	
		@Override
		public void dispatchMessage(Message msg) {
			tv_city.setText(UserSetting_ChooseCity.location_city);
			reshOnShowFragment();
		}
	
	};
}

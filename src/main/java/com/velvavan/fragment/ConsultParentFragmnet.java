/*
 * Hosts a consultation screen with two tabs that swap a child fragment in the cfr_zstq container,
 * a city picker popup, and a button that opens a private chat. The left tab and each refresh reuse
 * the shared ConsultHallFragment instance, while the right tab builds a new SchoolsFragment every
 * time and hands it the background view. The chosen city lives in the cached value u_location.
 * init, onResume and setUserVisibleHint copy it into the header. Picking a row or getting a
 * location fix rewrites it, and then reshOnShowFragment reloads the hall tab.
 */
package com.velvavan.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbevio.util.AbStrUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.velvavan.activity.Login;
import com.velvavan.activity.UserSetting_ChooseCity;
import com.velvavan.fragment.consult.ConsultHallFragment;
import com.velvavan.my.MyPopWindows;
import com.velvavan.myinterface.ConsultEvent;
import com.velvavan.parent.FragmentParent;
import com.velvavan.velvavan.R;
import com.velvavan.statics.StaticSetting;
import com.velvavan.utils.Tools;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConsultParentFragmnet extends FragmentParent implements
View.OnClickListener {
/**
 * Alpha applied to the tab background view whenever the hall tab is shown; static, so one value is
 * shared by all instances.
 */
public static float adv=1f;
public static ConsultParentFragmnet fragment;
/**
 * Returns the same instance on every call after the first, creating it on demand.
 */
public static ConsultParentFragmnet getInstance() {
	if (fragment == null)
		fragment = new ConsultParentFragmnet();
	return fragment;
}
private LinearLayout choose_city;
private ImageView cs_city_arrow;
/**
 * Rebuilt on each opening of the picker and null until the first one, which is why onClick checks
 * for null before asking whether it is showing.
 */
private MyPopWindows choose_pop;
private TextView has_choosed_city;
public static Context context;
private FragmentManager fragmentManager;
private Intent intent2 = new Intent();
private TextView sp_imnocount;
private View zstq_bk;
private TextView sp_openim;
private Button zstq_fragment_l;
private Button zstq_fragment_r;
@Override
public int setContentView() {
	 return R.layout.consult_sp_layout;
}

/**
 * Shared hall fragment reused by init, the left tab and reshOnShowFragment; its talk id feeds the
 * chat button and its iffirst flag tells it whether it is being shown for the first time.
 */
ConsultHallFragment flyPlayFragment= ConsultHallFragment.getInstance();
@Override
public void init() {
	choose_city = (LinearLayout) contentView.findViewById(R.id.choose_city);
	cs_city_arrow = (ImageView) contentView.findViewById(R.id.cs_city_arrow);
	has_choosed_city = (TextView) contentView.findViewById(R.id.has_choosed_city);
	sp_imnocount = (TextView) contentView.findViewById(R.id.sp_imnocount);
	zstq_bk = contentView.findViewById(R.id.czstq_bk);
	zstq_fragment_l = (Button) contentView.findViewById(R.id.zstq_fragment_l);
	zstq_fragment_r = (Button) contentView.findViewById(R.id.zstq_fragment_r);
	sp_openim = (TextView) contentView.findViewById(R.id.sp_openim);
	cs_city_arrow.setImageResource(R.drawable.icon_address);
	choose_city.setOnClickListener(this);
	zstq_fragment_r.setOnClickListener(this);
	zstq_fragment_l.setOnClickListener(this);
	sp_openim.setOnClickListener(this);
	zstq_fragment_l.setTextColor(Color.parseColor("#FFFFFF"));
	zstq_fragment_r.setTextColor(Color.parseColor("#3b0303"));
	zstq_fragment_l.setSelected(true);
	zstq_fragment_r.setSelected(false);
		// Uses the host activity's support manager, so the child fragment goes into the activity's
		// container by view id rather than through a child fragment manager.
		fragmentManager = ((FragmentActivity)activity).getSupportFragmentManager();
	// Marks the first display before the hall fragment is attached; the left tab and
	// reshOnShowFragment set this flag to true instead.
	flyPlayFragment.iffirst=false;

	fragmentManager.beginTransaction().replace(R.id.cfr_zstq, flyPlayFragment)
			.commit();
	zstq_bk.setAlpha(adv);

	// Only overwrite the header when a city has been cached; otherwise the layout's default text
	// stays.
	if(Tools.getXmlCanchValues(activity, "u_location")!=null){
		has_choosed_city.setText(Tools.getXmlCanchValues(activity, "u_location"));
	}
}
@Override
public void onResume(){
	super.onResume();
	if(Tools.getXmlCanchValues(getActivity(), "u_location")!=null){
		has_choosed_city.setText(Tools.getXmlCanchValues(getActivity(), "u_location"));
	}
}

@Override
public void onClick(View v) {
	switch (v.getId()) {
	// Toggles the picker: an open popup is dismissed and the arrow reset to 0 degrees; otherwise a
	// fresh popup is built and the arrow flipped to 180 degrees.
	case R.id.choose_city:
		if(choose_pop!=null){
			if(choose_pop.isShowing()){
				choose_pop.dismiss();
				cs_city_arrow.setRotation(0f);
			}else{
				showChoosedCity();
				cs_city_arrow.setRotation(180f);
			}
		}else{
			showChoosedCity();
			cs_city_arrow.setRotation(180f);
		}
		
		
		break;
	// Restores the hall tab with the shared instance, so its state survives tab switches; the
	// unselected button gets the dark text color.
	case R.id.zstq_fragment_l:
		flyPlayFragment.iffirst = true;
		fragmentManager.beginTransaction()
				.replace(R.id.cfr_zstq, ConsultHallFragment.getInstance()).commit();

		zstq_bk.setAlpha(adv);

		zstq_fragment_l.setTextColor(Color.parseColor("#FFFFFF"));
		zstq_fragment_r.setTextColor(Color.parseColor("#3b0303"));
		zstq_fragment_l.setSelected(true);
		zstq_fragment_r.setSelected(false);


		break;
	case R.id.zstq_fragment_r:
		// A new SchoolsFragment is created on every tap, so nothing carries over between switches;
		// it gets the background view through setBkView before it is attached.
		SchoolsFragment togerWithFragment = new SchoolsFragment();
		togerWithFragment.setBkView(zstq_bk);
		fragmentManager.beginTransaction()
				.replace(R.id.cfr_zstq, togerWithFragment).commit();
		zstq_fragment_r.setTextColor(Color.parseColor("#FFFFFF"));
		zstq_fragment_l.setTextColor(Color.parseColor("#3b0303"));
		zstq_fragment_l.setSelected(false);
		zstq_fragment_r.setSelected(true);
		break;

	case R.id.sp_openim:
	    boolean isLogin=Login.checkLogin(activity);
	    if(isLogin){
	    	// The chat opens only once the hall fragment has a talk id; until then an empty id
	    	// shows a tip instead, and the cached true_name is passed as the conversation title.
	    	if(!AbStrUtil.isEmpty(flyPlayFragment.getTalkId()))
	    	RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE, flyPlayFragment.getTalkId(), Tools.getXmlCanchValues(getActivity(),"true_name"));
	    	else
	    		Tools.showTip(activity, "数据没有加载完成");
	    }
		break;
	default:
		break;
	}
	
}
/**
 * Same steps as the left tab, plus a ConsultEvent carrying a refresh string on the default
 * EventBus so subscribers can reload for the new city.
 */
private void reshOnShowFragment(){
	flyPlayFragment.iffirst = true;
	fragmentManager.beginTransaction()
	.replace(R.id.cfr_zstq, ConsultHallFragment.getInstance()).commit();

zstq_bk.setAlpha(adv);

zstq_fragment_l.setTextColor(Color.parseColor("#FFFFFF"));
zstq_fragment_r.setTextColor(Color.parseColor("#3b0303"));
zstq_fragment_l.setSelected(true);
zstq_fragment_r.setSelected(false);
EventBus.getDefault().post(new ConsultEvent("刷新"));
}
@Override
public void setUserVisibleHint(boolean isVisibleToUser) {//Fragment切换时调用

	if(isVisibleToUser){
		// The view null check covers a hint that arrives before init has bound the views.
		if(has_choosed_city!=null&&Tools.getXmlCanchValues(activity, "u_location")!=null){
			has_choosed_city.setText(Tools.getXmlCanchValues(activity, "u_location"));
		}
	}
	super.setUserVisibleHint(isVisibleToUser);
}
private TextView tv_city;
/**
 * Receives the message sent after the automatic location fix. Because dispatchMessage is
 * overridden rather than handleMessage, any message, whatever its what code, shows the located
 * province in the popup and reloads the hall tab.
 */
private Handler mHandler =new Handler(){

	@Override
	public void dispatchMessage(Message msg) {
		tv_city.setText(UserSetting_ChooseCity.location_city);
		reshOnShowFragment();

	}
};
/**
 * Inflates and shows a fresh picker popup on each call; the listeners read choose_pop only when
 * clicked, so assigning it at the end is enough.
 */
private void showChoosedCity(){
	String Ucity=Tools.getXmlCanchValues(getActivity(), "u_location");
	View view=LayoutInflater.from(getActivity()).inflate(R.layout.pop_location_city, null);
	final ImageView xianggang=(ImageView) view.findViewById(R.id.city_xianggang);
	final ImageView chengdu=(ImageView) view.findViewById(R.id.city_chengdu);
	final ImageView beijing=(ImageView) view.findViewById(R.id.city_beijing);
	// Order must match the row order inside lin_choosed_city: entry i is the check mark for row i,
	// giving chengdu, beijing, then xianggang.
	final List<ImageView> listimage = new ArrayList<ImageView>();
	listimage.add(chengdu);
	listimage.add(beijing);
	listimage.add(xianggang);
	TextView chengdu_TV=(TextView) view.findViewById(R.id.chengdu_TV);
	TextView beijing_TV=(TextView) view.findViewById(R.id.beijing_TV);
	TextView xianggong_TV=(TextView) view.findViewById(R.id.xianggong_TV);
	// Row labels come from cached names when present; otherwise the layout text stays.
	if(Tools.getXmlCanchValues(getActivity().getApplicationContext(), "chengduname")!=null){
		chengdu_TV.setText(Tools.getXmlCanchValues(getActivity().getApplicationContext(), "chengduname"));
	}
	if(Tools.getXmlCanchValues(getActivity().getApplicationContext(), "beijingname")!=null){
		beijing_TV.setText(Tools.getXmlCanchValues(getActivity().getApplicationContext(), "beijingname"));
	}
	if(Tools.getXmlCanchValues(getActivity().getApplicationContext(), "xianggangname")!=null){
		
		xianggong_TV.setText(Tools.getXmlCanchValues(getActivity().getApplicationContext(), "xianggangname"));
	}
	
	view.findViewById(R.id.choose_city_1in);
	ImageView city_im_1=(ImageView) view.findViewById(R.id.choose_city_1);
	View gps=view.findViewById(R.id.gps);
	// Tapping the popup's root view closes it; rows and the gps button have their own listeners.
	view.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			choose_pop.dismiss();
		}
	});
	tv_city = (TextView) view.findViewById(R.id.choose_city);//textView,用于显示城市
	// A stored location_city longer than two characters counts as already located, so the cached
	// u_location is shown and no location request starts.
	if(UserSetting_ChooseCity.location_city.length()>2){
		tv_city.setText(Tools.getXmlCanchValues(getActivity(), "u_location"));

	}else{
		UserSetting_ChooseCity.startLocation(new BDLocationListener() {

			@Override
			public void onReceiveLocation(BDLocation location) {
				// on these failure codes restart the location client
				if (location.getLocType() == BDLocation.TypeServerError
						|| location.getLocType() == BDLocation.TypeNetWorkException
						|| location.getLocType() == BDLocation.TypeCriteriaException) {
					UserSetting_ChooseCity.mLocationClient.start();
				} else if (!AbStrUtil.isEmpty(location.getAddress().province)) {

					// Stores the raw province and stops the client, then maps the province to one
					// of three city names.
					UserSetting_ChooseCity.location_city = location.getAddress().province;
					UserSetting_ChooseCity.mLocationClient.stop();
					String location_city=UserSetting_ChooseCity.location_city;
					// Falls back to 香港 unless the province contains 四川 or 北京. For example, "四川省"
					// stores "成都".
					String city="香港";
					if(location.getAddress().province.contains("四川")){
						city="成都";
					}else if(location.getAddress().province.contains("北京")){
						city="北京";
					}
					Tools.setXmlCanchsValues(getActivity(), "u_location", city);
					// Hands the view update and refresh to mHandler instead of doing them inside
					// the callback; the value 123 is never read.
					mHandler.sendEmptyMessage(123);

				}
			}

			@Override
			public void onConnectHotSpotMessage(String arg0, int arg1) {
				
			}
		});
	}
	final LinearLayout lin_choosed_city=(LinearLayout) view.findViewById(R.id.lin_choosed_city);
	RelativeLayout linear_city=(RelativeLayout) lin_choosed_city.getChildAt(0);
	TextView city_tv=(TextView) linear_city.getChildAt(0);
	
	// Row click clears the selection and check mark on every row, then marks the tapped row. The
	// header shows the first two characters of the label, while u_location keeps the full label,
	// which is what the preselection loop compares against. This requires each label to be at
	// least two characters long.
	View.OnClickListener lis=new View.OnClickListener() {
		public void onClick(View v) {
			for (int i = 0; i < lin_choosed_city.getChildCount(); i++) {
				RelativeLayout linear_city=(RelativeLayout) lin_choosed_city.getChildAt(i);
				linear_city.setSelected(false);
				ImageView city_im=(ImageView) linear_city.getChildAt(1);
				listimage.get(i).setVisibility(View.GONE);
			}
			v.setSelected(true);
			RelativeLayout lv=(RelativeLayout)v;
			TextView tv=(TextView) lv.getChildAt(0);
			ImageView im=(ImageView)lv.getChildAt(1);
			im.setVisibility(View.VISIBLE);
			String city = tv.getText().toString();
			has_choosed_city.setText(city.substring(0,2));
			Tools.setXmlCanchsValues(getActivity(), "u_location", city);
			reshOnShowFragment();
			choose_pop.dismiss();
			// Reloads the hall fragment's data for the new city after the refresh.
			flyPlayFragment.initData();
		}
	};
	// Preselects the row whose label equals the cached u_location exactly; for example, a stored
	// 成都 matches a row labelled 成都, and with nothing cached every row is cleared. Each row also
	// gets the shared click listener.
	for (int i = 0; i < lin_choosed_city.getChildCount(); i++) {
		RelativeLayout linearcity=(RelativeLayout) lin_choosed_city.getChildAt(i);
		TextView tv=(TextView) linearcity.getChildAt(0);
		
		ImageView im=(ImageView) linear_city.getChildAt(1);
		if(Tools.getXmlCanchValues(activity, "u_location")!=null&&tv.getText().toString().equals(Tools.getXmlCanchValues(activity, "u_location"))){
			linearcity.setSelected(true);
			listimage.get(i).setVisibility(View.VISIBLE);
		}else{
			linearcity.setSelected(false);
			listimage.get(i).setVisibility(View.GONE);
		}
		linearcity.setOnClickListener(lis);
		
		
	}

	// Manual relocation differs from the automatic path. It first shows the raw province in
	// tv_city, then converts it with StaticSetting.getCity and compares the result exactly, so
	// anything other than 成都 or 北京 stores 香港. It also refreshes directly instead of going through
	// mHandler.
	gps.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			UserSetting_ChooseCity.startLocation(new BDLocationListener() {
				
				@Override
				public void onReceiveLocation(BDLocation location) {
					// Restarts the client on server, network or criteria errors; other results
					// without a province are ignored.
					if (location.getLocType() == BDLocation.TypeServerError
							|| location.getLocType() == BDLocation.TypeNetWorkException
							|| location.getLocType() == BDLocation.TypeCriteriaException) {
						UserSetting_ChooseCity.mLocationClient.start();
					} else if (!AbStrUtil.isEmpty(location.getAddress().province)) {

						UserSetting_ChooseCity.location_city = location.getAddress().province;
						tv_city.setText(UserSetting_ChooseCity.location_city);
						UserSetting_ChooseCity.location_city=StaticSetting.getCity(UserSetting_ChooseCity.location_city);
						UserSetting_ChooseCity.mLocationClient.stop();
						
						String city="香港";
						if(UserSetting_ChooseCity.location_city.equals("成都")){
							city="成都";
						}else if(UserSetting_ChooseCity.location_city.equals("北京")){
							city="北京";
						}
						Tools.setXmlCanchsValues(getActivity(), "u_location", city);
						reshOnShowFragment();

					}
				}

				@Override
				public void onConnectHotSpotMessage(String arg0, int arg1) {
					
				}
			});
		}
	});
	// Outside touches do not dismiss the popup, so closing relies on the root view's click
	// listener or a row tap; any dismissal resets the arrow through the listener below.
	choose_pop=new MyPopWindows(view);
	choose_pop.setOutsideTouchable(false);
	choose_pop.showAsDropDown(choose_city);
	choose_pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
		
		@Override
		public void onDismiss() {
			cs_city_arrow.setRotation(0f);
		}
	});
}
}

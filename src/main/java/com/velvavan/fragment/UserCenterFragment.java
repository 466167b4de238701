/*
 * Drives the user center page: it draws the header from values cached in shared preferences, then
 * refreshes them from the server and redraws. It also loads the first banner record into the top
 * picture and sends each tapped entry to its activity, with many entries gated by
 * Login.checkLogin. init binds the views, starts the banner and user requests, and 500 ms later
 * registers a Refresh receiver for the IM count action that onResume broadcasts; the receiver
 * calls imChang. A separate third-party sign-in path runs from platListener through mHander into
 * jxData and otherLogin, whose success stores the token and opens MainActivity. The activity field
 * set in onAttach is used throughout for preferences, navigation and receiver registration.
 */
package com.velvavan.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velvavan.activity.AppRule;
import com.velvavan.activity.AppSet;
import com.velvavan.activity.Login;
import com.velvavan.activity.MainActivity;
import com.velvavan.activity.NewSuggestion;
import com.velvavan.activity.OrderListActivity;
import com.velvavan.activity.SalesJuanActivity;
import com.velvavan.activity.ShareToList;
import com.velvavan.activity.UserSchoolActivity;
import com.velvavan.activity.UserSetting;
import com.velvavan.activity.UsersSetting;
import com.velvavan.activity.WantsListActivity;
import com.velvavan.activity.ZstqDetailActivity;
import com.velvavan.app.AppApplication;
import com.velvavan.data.Data;
import com.velvavan.entity.AdsEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.im.MyReceiveMessageListener;
import com.velvavan.my.RoundImageView;
import com.velvavan.parent.FragmentParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.List;

/**
 * Implements View.OnClickListener so a single onClick, switching on view id, serves every entry
 * registered in init; the deprecation suppression applies to the whole class, including the
 * no-argument Handler constructor below.
 */
@SuppressWarnings("deprecation")
public class UserCenterFragment extends FragmentParent implements
		View.OnClickListener {
	/**
	 * 设置
	 */
	private ImageButton ib_setting;
	/**
	 * 管理
	 */
	private TextView tv_management;
	/**
	 * 头像
	 */
	private RoundImageView u_icon;
	/**
	 * 显示的图片
	 */
	private ImageView user_center_picture;

	/* 心愿单数量 */
	private TextView wish_list_number;
	/* 优惠券数量and积分数量 */
	private TextView tv_coupons_number, integral_number;
	/* 显示男女性别 */
	private ImageView iv_user_center_sex;
	/* 显示名字 */
	private TextView user_center_name;
	/* 显示学校 */
	private TextView user_center_school;
	/* 待支付 */
	private TextView user_center_payment;
	/* 我的商品 */
	private TextView user_center_goods;
	/* 退款/售后 */
	private TextView user_center_refund_after;
	/* 全部订单 */
	private TextView user_center_all_orders;
	/* 心愿单 */
	private RelativeLayout rl_user_center_wish;
	/* 卡券/优惠券 */
	private RelativeLayout rl_user_center_coupons;
	/* 积分 */
	private RelativeLayout rl_user_integral;
	/* 我的钱包 */
	private TextView user_center_myWallet;
	/* 留学意向 */
	private TextView user_center_study_abroad_intention;
	/* 学校信息 */
	private RelativeLayout rl_user_center_educationInformation;
	/* 我的分享 */
	private TextView user_center_myShare;
	/* 我的问答 */
	private TextView user_center_myQuestions;
	/* 我的活动 */
	private TextView user_center_myActivities;
	/* 我的足迹 */
	private TextView user_center_myFootprint;
	/* 邀请好友 */
	private TextView user_center_invit_friends;
	/* 我的评价 */
	private TextView user_center_myEvaluation;
	/* 意见反馈 */
	private TextView user_center_feedback;
	/* 客服中心 */
	private TextView user_center_customer_service_center;
	/* 每日签到 */
	private TextView user_center_sign_in;

	/**
	 * Host activity cast from the context in onAttach; a context that is not an Activity makes
	 * that cast throw ClassCastException.
	 */
	public Activity activity;

	/**
	 * Filled by setInfo from the "user" preferences, read by the invite-friends branch of onClick,
	 * and written back under "isLogin" by onResume.
	 */
	private boolean isLogin = false;

	private boolean isFrist = true;

	private RequestManager requestManager;

	/**
	 * Platform database taken in jxData and kept so that _otherloginListener can read the user
	 * name and icon again when the server answers.
	 */
	private PlatformDb db;

	/**
	 * Platform name recorded by authorize and sent as the "site" parameter in jxData.
	 */
	private String type;

	/**
	 * Set by platListener.onComplete before it posts to mHander, because the handler reads this
	 * field rather than the message.
	 */
	private Platform platform;

	/**
	 * At most one instance is registered at a time: the delayed task in init unregisters any
	 * previous one before registering a new one, and onDestroy unregisters it.
	 */
	private Refresh refresh;

	/**
	 * Lets the delayed registration task in init see that onDestroy has already run, so it does
	 * not register a receiver that nothing would unregister.
	 */
	private boolean destroyed = false;

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
	 * jxData runs there rather than on whichever thread delivered onComplete.
	 */
	private Handler mHander = new Handler() {
		public void handleMessage(android.os.Message msg) {

			// The message carries no data; the platform field must already be set before the
			// message is sent.
			jxData(platform);
		};
	};

	@Override
	public int setContentView() {
		// Layout whose views init looks up through contentView.
		return R.layout.usercenter;
	}

	@Override
	public void onDestroy() {
		// Set first, so a registration runnable still queued on the UI thread finds it true and
		// returns.
		destroyed = true;
		// Guarded because unregisterReceiver throws IllegalArgumentException for a receiver that
		// was never registered, which happens if the fragment dies within the 500 ms delay.
		if (refresh != null)
			activity.unregisterReceiver(refresh);
		if (requestManager != null)
			requestManager.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onAttach(Context activity) {
		this.activity = (Activity) activity;
		super.onAttach(activity);
	}

	@Override
	public void init() {
		// 设置
		ib_setting = (ImageButton) contentView.findViewById(R.id.ib_setting);
		// 管理
		tv_management = (TextView) contentView
				.findViewById(R.id.tv_management);
		// 头像
		u_icon = (RoundImageView) contentView.findViewById(R.id.u_icon);
		// 心愿单数量
		wish_list_number = (TextView) contentView
				.findViewById(R.id.wish_list_number);
		// 优惠券数量
		tv_coupons_number = (TextView) contentView
				.findViewById(R.id.tv_coupons_number);
		// 积分数量
		integral_number = (TextView) contentView
				.findViewById(R.id.integral_number);
		// 显示的图片
		user_center_picture = (ImageView) contentView
				.findViewById(R.id.user_center_picture);
		// 显示男女性别
		iv_user_center_sex = (ImageView) contentView
				.findViewById(R.id.iv_user_center_sex);
		// 显示名字
		user_center_name = (TextView) contentView
				.findViewById(R.id.user_center_name);
		// 显示学校
		user_center_school = (TextView) contentView
				.findViewById(R.id.user_center_school);
		// 待支付
		user_center_payment = (TextView) contentView
				.findViewById(R.id.user_center_payment);
		// 我的商品
		user_center_goods = (TextView) contentView
				.findViewById(R.id.user_center_goods);
		// 退款/售后
		user_center_refund_after = (TextView) contentView
				.findViewById(R.id.user_center_refund_after);
		// 全部订单
		user_center_all_orders = (TextView) contentView
				.findViewById(R.id.user_center_all_orders);
		// 退款/售后
		user_center_refund_after = (TextView) contentView
				.findViewById(R.id.user_center_refund_after);
		// 心愿单
		rl_user_center_wish = (RelativeLayout) contentView
				.findViewById(R.id.rl_user_center_wish);
		// 优惠券
		rl_user_center_coupons = (RelativeLayout) contentView
				.findViewById(R.id.rl_user_center_coupons);
		// 积分
		rl_user_integral = (RelativeLayout) contentView
				.findViewById(R.id.rl_user_integral);
		// 我的钱包
		user_center_myWallet = (TextView) contentView
				.findViewById(R.id.user_center_myWallet);
		// 留学意向
		user_center_study_abroad_intention = (TextView) contentView
				.findViewById(R.id.user_center_study_abroad_intention);
		// 学校信息
		rl_user_center_educationInformation = (RelativeLayout) contentView
				.findViewById(R.id.rl_user_center_educationInformation);
		// 我的分享
		user_center_myShare = (TextView) contentView
				.findViewById(R.id.user_center_myShare);
		// 我的问答
		user_center_myQuestions = (TextView) contentView
				.findViewById(R.id.user_center_myQuestions);
		// 我的活动
		user_center_myActivities = (TextView) contentView
				.findViewById(R.id.user_center_myActivities);
		// 我的足迹
		user_center_myFootprint = (TextView) contentView
				.findViewById(R.id.user_center_myFootprint);
		// 邀请好友
		user_center_invit_friends = (TextView) contentView
				.findViewById(R.id.user_center_invit_Friends);
		// 我的评价
		user_center_myEvaluation = (TextView) contentView
				.findViewById(R.id.user_center_myEvaluation);
		// 意见反馈
		user_center_feedback = (TextView) contentView
				.findViewById(R.id.user_center_feedback);
		// 客服中心
		user_center_customer_service_center = (TextView) contentView
				.findViewById(R.id.user_center_customer_service_center);
		// 每日签到
		user_center_sign_in = (TextView) contentView
				.findViewById(R.id.user_center_sign_in);
		// user_center_picture is not registered here; it receives its own listener in response
		// once a banner record arrives.
		ib_setting.setOnClickListener(this);
		user_center_name.setOnClickListener(this);
		u_icon.setOnClickListener(this);
		tv_management.setOnClickListener(this);
		user_center_name.setOnClickListener(this);
		user_center_payment.setOnClickListener(this);
		user_center_goods.setOnClickListener(this);
		user_center_refund_after.setOnClickListener(this);
		user_center_all_orders.setOnClickListener(this);
		rl_user_center_wish.setOnClickListener(this);
		rl_user_center_coupons.setOnClickListener(this);
		rl_user_integral.setOnClickListener(this);
		user_center_myWallet.setOnClickListener(this);
		user_center_study_abroad_intention.setOnClickListener(this);
		rl_user_center_educationInformation.setOnClickListener(this);
		user_center_myShare.setOnClickListener(this);
		user_center_myQuestions.setOnClickListener(this);
		user_center_myActivities.setOnClickListener(this);
		user_center_myFootprint.setOnClickListener(this);
		user_center_invit_friends.setOnClickListener(this);
		user_center_feedback.setOnClickListener(this);
		user_center_myEvaluation.setOnClickListener(this);
		user_center_customer_service_center.setOnClickListener(this);
		user_center_sign_in.setOnClickListener(this);
		// Banner request; the answer is handled by the response field further down.
		RequestInfo.user_centre_banner(getActivity(), response);
		getUserInfo();
		isFrist = false;
		imChang(null);
		MyReceiveMessageListener.newNum = 0;

		// 延迟注册im数量刷新广播
		new Thread() {
			// The sleep runs on a background thread so the UI thread is not blocked, and
			// registration is then posted back to the UI thread.
			public void run() {
				try {
					sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					// Placed in finally so the receiver is still registered even if the sleep is
					// interrupted.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (destroyed)
								return;
							// Drops any earlier registration, so running init again does not leave
							// two receivers delivering the same broadcast.
							if (refresh != null)
								activity.unregisterReceiver(refresh);
							refresh = new Refresh();
							IntentFilter filter = new IntentFilter();
							// Same action string that onResume broadcasts and Refresh checks.
							filter.addAction("com.velvavan.qinfandu.imNum");
							activity.registerReceiver(refresh, filter);
						}
					});
				}
			};
		}.start();
	}

	/**
	 * 更新用户信息
	 */
	private String major = "";
	private String grade = "";

	/**
	 * Fetches the record for the cached u_id. On status 200 it sets the "isLogin" preference,
	 * saves the whole response through Data.saveXmlUserInfo and builds the suffixes shown after
	 * the school name. Failure and finish callbacks do nothing, so the header keeps its cached
	 * values.
	 */
	private void getUserInfo() {
		RequestInfo.getUser(getActivity(),
				Tools.getSharedPreferencesValues(getActivity(), "u_id"),
				new OhStringCallbackListener() {
					@Override
					public void onFinish() {

					}

					@Override
					public void onFailure(int errorNo, String strMsg,
							Throwable throwable) {

					}

					@Override
					public void onSuccess(String content) {
						JSONObject obj = JSON.parseObject(content);
						if (obj.getInteger("status") == 200) {
							Tools.setSharedPreferencesValues(activity,
									"isLogin", true);
							obj = obj.getJSONObject("response").getJSONObject(
									"record");
							Data.saveXmlUserInfo(activity, content);
							
							// A non-empty major gains a leading dot, so "Math" becomes ".Math"; a
							// null or empty major stays as it is.
							major = obj.getString("major");
							if (major != null && !major.equals(""))
								major = "." + major;
							// With admission_year "2019" and degree "Master" the suffix becomes
							// ".2019级Master"; a null, empty or literal "null" year clears the
							// suffix to "".
							grade = obj.getString("admission_year");
							if (grade != null && !grade.equals("null")
									&& !grade.equals(""))
								grade = "." + grade + "级"
										+ obj.getString("degree");
							else
								grade = "";
							age = obj.getString("age");
							// Skipped once the fragment is detached, because setInfo passes
							// getActivity() to Glide.
							if (getActivity() != null)
								setInfo();
						}
					}
				});
	}

	/**
	 * 刷新im数量
	 */
	@Override
	public void imChang(Intent intent) {
		// The query sits inside a try, so any exception from the IM client is only printed and
		// never reaches the caller or the broadcast receiver.
		try {
			if (RongIM.getInstance() != null)
				RongIM.getInstance().getRongIMClient().getTotalUnreadCount();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String age;

	/**
	 * Resets the avatar and name to their defaults, then overwrites each view only where its
	 * cached preference holds a value. A user with nothing cached therefore sees the default head
	 * image and the "登录" label, and count views with empty preferences keep their previous text.
	 */
	public void setInfo() {
		isLogin = Tools.getSpBooleanValues(activity, "user", "isLogin");
		u_icon.setImageResource(R.drawable.user_center_head);
		user_center_name.setText("登录");
		String name = Tools.getSharedPreferencesValues(activity, "u_name");
		String uicon = Tools.getSharedPreferencesValues(activity, "u_icon");
		String school = Tools.getSharedPreferencesValues(activity, "school_name");
		String wishes_count = Tools.getSharedPreferencesValues(activity,
				"wishes_count");
		String coupons_count = Tools.getSharedPreferencesValues(activity,
				"coupons_count");
		String u_points = Tools
				.getSharedPreferencesValues(activity, "u_points");	
		String gender = Tools.getSharedPreferencesValues(activity, "gender");
		Log.e("hehe", "uicon" + uicon);
		// A null name and the literal text "null" both leave the "登录" label in place.
		if (name != null && !name.equals("null")) {
			user_center_name.setText(Tools.getSharedPreferencesValues(activity,
					"u_name"));
			user_center_name.setTextSize(16);
		}

		user_center_school.setVisibility(View.VISIBLE);
		if (school != null) {
			// The major and grade suffixes are empty until getUserInfo succeeds, so the first draw
			// shows only the school; for example, "A" becomes "A.Math.2019级Master" afterwards.
			user_center_school.setText(school + major + grade);
		} else
			user_center_school.setVisibility(View.GONE);

		if (wishes_count != null && !wishes_count.isEmpty())
			wish_list_number.setText(Tools.getSharedPreferencesValues(activity,
					"wishes_count"));
		if (coupons_count != null && !coupons_count.isEmpty())
			tv_coupons_number.setText(Tools.getSharedPreferencesValues(
					activity, "coupons_count"));
		if (u_points != null && !u_points.isEmpty())
			integral_number.setText(Tools.getSharedPreferencesValues(activity,
					"u_points"));
		// Gender "2" selects the boy icon and male placeholder, any other non-empty value selects
		// the girl icon and female placeholder, and an empty or missing value hides the icon.
		if (gender != null && !gender.isEmpty()) {
			iv_user_center_sex.setVisibility(View.VISIBLE);
			if (gender.equals("2")) {
				// The avatar is loaded only for a real URL; otherwise the default head image set
				// at the top remains.
				if (uicon != null&&!uicon.equals("null"))
					Glide.with(getActivity()).load(uicon)
							.placeholder(R.drawable.user_man_head).into(u_icon);
				iv_user_center_sex.setImageResource(io.rong.callkit.R.drawable.icon_boy);
			} else {
				if (uicon != null&&!uicon.equals("null"))
					Glide.with(getActivity()).load(uicon)
							.placeholder(R.drawable.user_woman_head).into(u_icon);
				iv_user_center_sex.setImageResource(io.rong.callkit.R.drawable.icon_girl);
			}
		} else
			iv_user_center_sex.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// 头像
		case R.id.u_icon:
			// A logged-out tap opens Login, and a logged-in tap opens UsersSetting, both with the
			// same slide-in transition.
			if (!Login.isLogin(getActivity())) {
				Intent intent = new Intent(activity, Login.class);
				startActivity(intent);
				activity.overridePendingTransition(R.anim.right_in,
						R.anim.alpha_out);

			} else {
				Intent intent = new Intent(activity, UsersSetting.class);
				startActivity(intent);
				activity.overridePendingTransition(R.anim.right_in,
						R.anim.alpha_out);
			}
			if (Login.checkLogin(activity)) {
			}
			break;
		// 设置
		case R.id.ib_setting:
			Intent intent2 = new Intent(activity, AppSet.class);
			startActivity(intent2);
			break;
		// 管理
		case R.id.tv_management:
		// Falls through, so both ids share the login-gated UsersSetting branch.
		case R.id.user_center_picture:
			if (Login.checkLogin(activity)) {
				Intent intent = new Intent(activity, UsersSetting.class);
				startActivity(intent);
				activity.overridePendingTransition(R.anim.right_in,
						R.anim.alpha_out);
			}
			break;
		// 待支付
		case R.id.user_center_payment:
		// 我的商品
		case R.id.user_center_goods:
		// 退款/售后
		case R.id.user_center_refund_after:
		// 全部订单
		case R.id.user_center_all_orders:
			// All four order entries open the same OrderListActivity with no extras.
			if (Login.checkLogin(activity)) {
				Intent intent = new Intent(activity, OrderListActivity.class);
				startActivity(intent);
			}
			break;
		// 心愿单
		case R.id.rl_user_center_wish:
			// Entries gated this way open their page only when Login.checkLogin(activity) returns
			// true.
			if (Login.checkLogin(activity)) {
				Intent intent7 = new Intent(activity, WantsListActivity.class);
				startActivity(intent7);
			}
			break;
		// 卡券/优惠券
		case R.id.rl_user_center_coupons:
			if (Login.checkLogin(activity)) {
				Intent intent4 = new Intent(activity, SalesJuanActivity.class);
				startActivity(intent4);
			}
			break;
		// 积分
		case R.id.rl_user_integral:
			Toast.makeText(getActivity(), "功能开发中，敬请期待！", Toast.LENGTH_SHORT)
					.show();
			break;
		// 我的钱包
		case R.id.user_center_myWallet:
			Toast.makeText(getActivity(), "功能开发中，敬请期待！", Toast.LENGTH_SHORT)
					.show();
			break;
		// 留学意向
		case R.id.user_center_study_abroad_intention:
			Intent intent = new Intent(activity, UserSetting.class);
			startActivity(intent);
			break;
		// 学校信息
		case R.id.rl_user_center_educationInformation:
			Intent intent5 = new Intent(activity, UserSchoolActivity.class);
			startActivity(intent5);
			break;
		// 我的分享
		case R.id.user_center_myShare:

			Toast.makeText(getActivity(), "功能开发中，敬请期待！", Toast.LENGTH_SHORT)
					.show();
			break;
		// 我的问答
		case R.id.user_center_myQuestions:

			Toast.makeText(getActivity(), "功能开发中，敬请期待！", Toast.LENGTH_SHORT)
					.show();
			break;
		// 我的活动
		case R.id.user_center_myActivities:

			Toast.makeText(getActivity(), "功能开发中，敬请期待！", Toast.LENGTH_SHORT)
					.show();
			break;
		// 我的足迹
		case R.id.user_center_myFootprint:

			Toast.makeText(getActivity(), "功能开发中，敬请期待！", Toast.LENGTH_SHORT)
					.show();
			break;
		// 邀请好友
		case R.id.user_center_invit_Friends:
			// Relies on the isLogin field as of the last setInfo call rather than calling
			// Login.checkLogin, and navigates through startAnimActivity from FragmentParent.
			if (isLogin) {
				Intent intent6 = new Intent(activity, ShareToList.class);
				startAnimActivity(intent6);
			} else {
				Intent login = new Intent(activity, Login.class);
				startAnimActivity(login);
			}
			break;
		// 我的评价
		case R.id.user_center_myEvaluation:

			Toast.makeText(getActivity(), "功能开发中，敬请期待！", Toast.LENGTH_SHORT)
					.show();
			break;
		// 意见反馈
		case R.id.user_center_feedback:
			Intent intent3 = new Intent(activity, NewSuggestion.class);
			startActivity(intent3);
			break;
		// 客服中心
		case R.id.user_center_customer_service_center:

			Toast.makeText(getActivity(), "功能开发中，敬请期待！", Toast.LENGTH_SHORT)
					.show();
			break;
		// 每日签到
		case R.id.user_center_sign_in:
			Toast.makeText(getActivity(), "功能开发中，敬请期待！", Toast.LENGTH_SHORT)
					.show();
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Draws the cached values at once; getUserInfo answers asynchronously and calls setInfo
		// again when it succeeds.
		setInfo();
		getUserInfo();
		// Copies the flag that setInfo read from the "user" preferences back under the "isLogin"
		// key.
		Tools.setSharedPreferencesValues(activity, "isLogin", isLogin);

		Intent intent = new Intent();
		intent.setAction("com.velvavan.qinfandu.imNum");
		// Sent through the application context; if it goes out before the delayed registration in
		// init has run, no Refresh instance of this fragment receives it.
		AppApplication.mAppApplication.sendBroadcast(intent);
	}

	/**
	 * 平台集中化处理
	 * 
	 * @param context
	 * @param type
	 * @param platform
	 */
	private void authorize(Context context, String type,
			PlatformActionListener platform) {
		// Records the platform name for jxData, looks the platform up through ShareSDK, and calls
		// showUser(null) to request the account's user info. Results go to the listener passed in,
		// or to a local listener that does nothing when none is given; passing the platListener
		// field routes success into jxData.
		this.type = type;
		final Platform plat = ShareSDK.getPlatform(context, type);
		PlatformActionListener platListener = new PlatformActionListener() {
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
			}

			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> res) {
			}

			@Override
			public void onCancel(Platform arg0, int arg1) {
			}
		};
		// The local platListener here shadows the field of the same name.
		plat.setPlatformActionListener(platform == null ? platListener
				: platform);
		plat.showUser(null);
	}

	/**
	 * 第三方授权回调
	 */
	PlatformActionListener platListener = new PlatformActionListener() {
		// Authorization errors show a tip and print the stack trace.
		@Override
		public void onError(Platform platform, int arg1, Throwable arg2) {
			Tools.showTip(activity, "授权失败");
			arg2.printStackTrace();
		}

		@Override
		public void onComplete(Platform platform, int action,
				HashMap<String, Object> res) {

			// Stored before posting, because mHander's handleMessage reads this field when it
			// calls jxData.
			UserCenterFragment.this.platform = platform;
			mHander.obtainMessage(0).sendToTarget();
			// 如果执行到这里，说明授权成功
		}

		@Override
		public void onCancel(Platform arg0, int arg1) {
			Tools.showTip(activity, "授权取消");
		}
	};

	private void jxData(Platform plat) {
		// Caches the platform's user name and icon, then posts the token, secret, nickname, gender
		// as "identifier", platform user id as "weibo", icon and the platform name as "site" to
		// otherLogin.
		db = plat.getDb();
		Tools.setSharedPreferencesValues(activity, "u_name", db.getUserName());
		Tools.setSharedPreferencesValues(activity, "u_icon", db.getUserIcon());
		OhHttpParams params = new OhHttpParams();
		params.put("token", db.getToken());
		params.put("secret", db.getTokenSecret());
		params.put("nickname", db.getUserName());
		params.put("identifier", db.getUserGender());
		params.put("weibo", db.getUserId());
		params.put("icon", db.getUserIcon());
		params.put("site", type);
		RequestInfo.otherLogin(activity, params, _otherloginListener);
	}

	/**
	 * Uses db as set by the jxData call that sent this request. On status 200 it reads the nested
	 * "user" object, stores its token under "Token" only when that key is present, stores the name
	 * and icon again and opens MainActivity; failures do nothing.
	 */
	OhStringCallbackListener _otherloginListener = new OhStringCallbackListener() {

		@Override
		public void onSuccess(String content) {
			JSONObject object = JSON.parseObject(content);
			if (object.getInteger("status") == 200) {
				object = object.getJSONObject("user");
				if (object.containsKey("token"))
					Tools.setSharedPreferencesValues(activity, "Token",
							object.getString("token"));
				Tools.setSharedPreferencesValues(activity, "u_name",
						db.getUserName());
				Tools.setSharedPreferencesValues(activity, "u_icon",
						db.getUserIcon());
				Intent intent = new Intent(activity, MainActivity.class);
				startActivity(intent);
			}
		}

		@Override
		public void onFinish() {

		}

		@Override
		public void onFailure(int errorNo, String strMsg, Throwable throwable) {

		}
	};

	public class Refresh extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The action is checked again even though the registration filter allows only this one
			// action.
			if (intent.getAction().equals("com.velvavan.qinfandu.imNum")) {
				imChang(intent);
			}
		}

	}

	/**
	 * Banner callback that reads "response.records" into AdsEntity objects and uses only the first
	 * one. Its image goes into user_center_picture, and a tap opens either a web page or a
	 * category page depending on that record.
	 */
	OhStringCallbackListener response = new OhStringCallbackListener() {

		@Override
		public void onSuccess(String content) {
			JSONObject object = JSON.parseObject(content);
			if (object.getInteger("status") == 200) {
				JSONArray arr = object.getJSONObject("response").getJSONArray(
						"records");
				final List<AdsEntity> adsEntities = JSON.parseArray(
						arr.toJSONString(), AdsEntity.class);
				// With zero records, the picture and its click handling stay unchanged.
				if (adsEntities.size() >= 1) {
					Glide.with(activity).load(adsEntities.get(0).getImage())
							.into(user_center_picture);
					user_center_picture
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// A non-empty url on a record whose isApp_target is false
									// opens AppRule with the url as "content" and sharing enabled;
									// otherwise the target type decides.
									if (!AbStrUtil.isEmpty(adsEntities.get(0)
											.getUrl())
											&& !adsEntities.get(0)
													.isApp_target()) {
										Intent intent = new Intent(activity,
												AppRule.class);
										intent.putExtra("content",
												adsEntities.get(0).getUrl());
										intent.putExtra("share", true);
										activity.startActivity(intent);
									} else {
										// Only the target type "Privilege::Category" opens
										// ZstqDetailActivity; any other type makes the tap do
										// nothing.
										if (!AbStrUtil.isEmpty(adsEntities
												.get(0).getTarget().getType())&&adsEntities
												.get(0).getTarget().getType().equals("Privilege::Category")) {
											Intent intent = new Intent(
													activity,
													ZstqDetailActivity.class);
											// Concatenating with "" turns the id, name and alias
											// into strings, and a null value becomes the text
											// "null".
											intent.putExtra("parent_id", ""
													+ adsEntities.get(0)
															.getTarget()
															.getId());
											intent.putExtra("name", ""
													+ adsEntities.get(0)
															.getTarget()
															.getName());
											intent.putExtra("gg_type", ""
													+ adsEntities.get(0)
															.getTarget()
															.getAlias());
											activity.startActivity(intent);
										}
									}
								}
							});
				}
			}
		}

		// Finish and failure are ignored, so a failed banner request leaves the picture as the
		// layout defines it.
		@Override
		public void onFinish() {

		}

		@Override
		public void onFailure(int errorNo, String strMsg, Throwable throwable) {

		}

	};
}

/*
 * Shows the user-centre tab, which switches between a signed-in panel and a sign-in panel based on
 * values stored in SharedPreferences. setInfo runs in init and again on every onResume. Its state
 * changes when a login screen, or a third-party login started from here, writes "u_name", "u_icon"
 * or "u_phone". A ShareSDK authorization flows through the shared platform field, then through
 * mHander to jxData, which stores the profile and posts it to the server. _otherloginListener then
 * saves the returned token and opens the main screen. The same click handler also covers cache
 * clearing, the Umeng update check, and navigation to the other screens.
 */
package com.velvavan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.image.AbImageLoader;
import com.obbevio.util.AbFileUtil;
import com.obbevio.util.AbViewUtil;
import com.velvavan.my.MyDialog;
import com.velvavan.my.RoundImageView;
import com.velvavan.parent.FragmentParent;
import com.velvavan.velvavan.R;
import com.velvavan.superrichs.http.RequestInfo;
import com.velvavan.utils.Tools;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人详细信息
 */
public class UserCenter extends FragmentParent implements View.OnClickListener {

	private ImageView u_sina, u_wx, u_qq;
	// 个人信息
	private LinearLayout user;
	private TextView u_c_name, save;
	private RoundImageView u_icon;
	// 收藏
	private LinearLayout u_sc;

	// 关于我们
	private LinearLayout u_us;
	// 未登录状态
	private LinearLayout not_logininfo;
	private TextView u_login, u_reg;
	// 版本更新
	private TextView appcode;
	private LinearLayout u_c_update;
	/**
	 * Recomputed from scratch by each setInfo call. It decides which of the user and not_logininfo
	 * panels is visible.
	 */
	private boolean isLogin = false;
	private TextView u_tv_sc, u_tv_up, u_tv_clear, u_tv_about, u_tv_suggesttion;
	private LinearLayout backtosuggest, u_clear;
	private FrameLayout u_lxdowm, u_darkmode, u_setting;
	@Override
	public int setContentView() {
		return R.layout.usercenter;
	}

	/**
	 * Created with the no-argument constructor, so it is bound to the Looper of the thread that
	 * builds this fragment. jxData therefore runs there rather than inside the ShareSDK callback.
	 * The message carries no data, and jxData reads the shared platform field.
	 */
	private Handler mHander = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			jxData(platform);
		}
	};
	/**
	 * Written by platListener.onComplete just before the message is sent, and read when the
	 * handler runs. If a second authorization completes before the first message is handled, its
	 * platform is the one that gets read.
	 */
	private Platform platform;

	PlatformActionListener platListener = new PlatformActionListener() {

		@Override
		public void onError(Platform arg0, int arg1, Throwable arg2) {
			Tools.showTip(activity, "授权失败");
			arg2.printStackTrace();
		}

		@Override
		public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
			platform = arg0;
			// Hands the rest of the login over to mHander. The only thing the message passes along
			// is that platform has already been set.
			mHander.obtainMessage(0).sendToTarget();
		}

		@Override
		public void onCancel(Platform arg0, int arg1) {
			Tools.showTip(activity, "授权取消");
		}
	};

	/**
	 * Finds every view, gives each menu entry a 25dp icon, and fills in the login state. It then
	 * wires all clickable views to onClick and shows the cache size and version.
	 */
	@Override
	public void init() {
		u_c_update = (LinearLayout) contentView.findViewById(R.id.u_c_update);
		user = (LinearLayout) contentView.findViewById(R.id.user);
		u_tv_suggesttion=(TextView) contentView.findViewById(R.id.u_tv_suggesttion);
		u_c_name = (TextView) contentView.findViewById(R.id.u_c_name);
		save = (TextView) contentView.findViewById(R.id.save);
		u_login = (TextView) contentView.findViewById(R.id.u_login);
		u_reg = (TextView) contentView.findViewById(R.id.u_reg);
		appcode = (TextView) contentView.findViewById(R.id.appcode);
		u_icon = (RoundImageView) contentView.findViewById(R.id.u_icon);
		u_sc = (LinearLayout) contentView.findViewById(R.id.u_sc);
		u_us = (LinearLayout) contentView.findViewById(R.id.u_us);
		not_logininfo = (LinearLayout) contentView.findViewById(R.id.not_logininfo);
		backtosuggest= (LinearLayout) contentView.findViewById(R.id.backtosuggest);
		u_clear = (LinearLayout) contentView.findViewById(R.id.u_clear);
		u_tv_sc = (TextView) contentView.findViewById(R.id.u_tv_sc);
		u_tv_up = (TextView) contentView.findViewById(R.id.u_tv_up);
		u_tv_clear = (TextView) contentView.findViewById(R.id.u_tv_clear);
		u_tv_about = (TextView) contentView.findViewById(R.id.u_tv_about);
		u_lxdowm=(FrameLayout) contentView.findViewById(R.id.u_lxdowm);
		u_darkmode=(FrameLayout) contentView.findViewById(R.id.u_darkmode);
		u_setting=(FrameLayout) contentView.findViewById(R.id.u_setting);
		u_sina = (ImageView) contentView.findViewById(R.id.u_sina);
		u_wx = (ImageView) contentView.findViewById(R.id.u_wx);
		u_qq = (ImageView) contentView.findViewById(R.id.u_qq);
		// Bounds must be set before setCompoundDrawables, or the icon has no size. The same steps
		// repeat for each of the five menu entries.
		Drawable drawable=getResources().getDrawable(R.drawable.usersc);
		int IW=AbViewUtil.dp2px(activity, 25);
		drawable.setBounds(0, 0, IW, IW);
		u_tv_sc.setCompoundDrawables(drawable, null, null, null);
		drawable=getResources().getDrawable(R.drawable.userupdate);
		IW=AbViewUtil.dp2px(activity, 25);
		drawable.setBounds(0, 0, IW, IW);
		u_tv_up.setCompoundDrawables(drawable, null, null, null);
		drawable=getResources().getDrawable(R.drawable.u_clear);
		IW=AbViewUtil.dp2px(activity, 25);
		drawable.setBounds(0, 0, IW, IW);
		u_tv_clear.setCompoundDrawables(drawable, null, null, null);
		drawable=getResources().getDrawable(R.drawable.userabout);
		IW=AbViewUtil.dp2px(activity, 25);
		drawable.setBounds(0, 0, IW, IW);
		u_tv_about.setCompoundDrawables(drawable, null, null, null);
		drawable=getResources().getDrawable(R.drawable.u_backto);
		IW=AbViewUtil.dp2px(activity, 25);
		drawable.setBounds(0, 0, IW, IW);
		u_tv_suggesttion.setCompoundDrawables(drawable, null, null, null);
		setInfo();
		
		user.setOnClickListener(this);
		u_c_update.setOnClickListener(this);
		u_sc.setOnClickListener(this);
		u_us.setOnClickListener(this);
		u_clear.setOnClickListener(this);
		u_login.setOnClickListener(this);
		not_logininfo.setOnClickListener(this);
		u_reg.setOnClickListener(this);
		u_sina.setOnClickListener(this);
		u_wx.setOnClickListener(this);
		u_qq.setOnClickListener(this);
		backtosuggest.setOnClickListener(this);
		u_lxdowm.setOnClickListener(this);
		u_darkmode.setOnClickListener(this);
		u_setting.setOnClickListener(this);
		setSaveM();
	}

	/**
	 * Shows the size of the download cache folder with "M" appended, plus the app version code.
	 * Any exception from the size lookup is only printed, which leaves the old text in place. This
	 * is called again after the cache is cleared.
	 */
	private void setSaveM() {
		try {
			save.setText(new StringBuilder(String.valueOf(Tools.getFolderSize(new File(AbFileUtil.getCacheDownloadDir(activity))))).append("M").toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		appcode.setText("当前版本:" + Tools.getAppVersionCode(activity));

	}

	/**
	 * Resets the header to the default icon and the sign-in text, then upgrades it from stored
	 * preferences. A stored name wins over a stored phone number. A stored icon URL on its own
	 * also counts as logged in.
	 */
	public void setInfo() {
		isLogin = false;
		u_icon.setImageResource(R.drawable.usericon);
		u_icon.setRound(0);
		u_c_name.setText("点击登录");
		String name = Tools.getSharedPreferencesValues(activity, "u_name");
		String uicon = Tools.getSharedPreferencesValues(activity, "u_icon");
		// The literal string "null" is treated the same as a missing value. The phone branch below
		// checks only for a real null.
		if (name != null && !name.equals("null")) {
			isLogin = true;
			u_c_name.setText(Tools.getSharedPreferencesValues(activity, "u_name"));
			u_c_name.setTextSize(16);
		} else if (Tools.getSharedPreferencesValues(activity, "u_phone") != null) {
			isLogin = true;
			u_c_name.setText(Tools.getSharedPreferencesValues(activity, "u_phone"));
			u_c_name.setTextSize(16);
		}
		if (uicon != null && !uicon.equals("null")) {
			isLogin = true;
			AbImageLoader abImageLoader = new AbImageLoader(activity);
			abImageLoader.scalef = 1f;
			// Loaded images expire after 1000 * 60 ms, which is one minute.
			abImageLoader.getmImageLoader().setExpiresTime(1000 * 60);
			abImageLoader.setLoadCanch(true);
			abImageLoader.display(u_icon, uicon);
			u_icon.setRound(3);
		}

		if (isLogin) {
			user.setVisibility(View.VISIBLE);
			not_logininfo.setVisibility(View.GONE);
		} else {
			user.setVisibility(View.GONE);
			not_logininfo.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * The three social icons start a ShareSDK authorization for Weibo, QQ or WeChat. The remaining
	 * entries open screens, show the clear-cache dialog, start the update check, or show a tip
	 * that the feature is still in development.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.u_sina:
			authorize(activity, SinaWeibo.NAME, platListener);
			break;
		case R.id.u_qq:
			authorize(activity, QQ.NAME, platListener);
			break;
		case R.id.u_wx:
			authorize(activity, Wechat.NAME, platListener);
			break;
		case R.id.u_login:
			intent = new Intent(activity, Login.class);
			startActivity(intent);
			activity.overridePendingTransition(R.anim.right_in, R.anim.alpha_out);

			break;
		case R.id.u_reg:
			intent = new Intent(activity, RegUser.class);
			startActivity(intent);
			activity.overridePendingTransition(R.anim.right_in, R.anim.alpha_out);
			break;
		case R.id.user:
			intent = new Intent(activity, UserSetting.class);
			startActivity(intent);
			activity.overridePendingTransition(R.anim.right_in, R.anim.alpha_out);
			break;
		case R.id.u_sc:
			intent = new Intent(activity, LikeWz.class);
			startActivity(intent);
			break;
		case R.id.backtosuggest:
			intent = new Intent(activity, Suggestion.class);
			startActivity(intent);
			activity.overridePendingTransition(R.anim.right_in, R.anim.alpha_out);
			break;
		case R.id.u_us:
			intent = new Intent(activity, AppRule.class);
			intent.putExtra("title", "关于我们");
			intent.putExtra("content", getString(R.string.aboutus));
			startActivity(intent);
			activity.overridePendingTransition(R.anim.right_in, R.anim.alpha_out);
			break;
		case R.id.u_c_update:
			open();
			break;
		case R.id.u_clear:
			// Clearing the cache needs confirmation. Only the ok button deletes the download
			// files, and afterwards setSaveM re-reads the folder size so the label is current.
			final MyDialog dialog=new MyDialog(activity,3);
			View dialg_v=LayoutInflater.from(activity).inflate(R.layout.dialog, null);
			dialog.setView(dialg_v);
			dialog.show();
			Button cancle=(Button) dialg_v.findViewById(R.id.canle);
			cancle.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.cancel();
				}
			});
			Button ok=(Button) dialg_v.findViewById(R.id.ok);
			ok.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.cancel();
					AbFileUtil.clearDownloadFile();
					setSaveM();
					Tools.showTip(activity, "清理完成");
				}
			});
			
			break;
		case R.id.u_lxdowm:
			Tools.showTip(activity, "功能正在开发中");
			break;
		case R.id.u_darkmode:
			Tools.showTip(activity, "功能正在开发中");
			break;
		case R.id.u_setting:
			Tools.showTip(activity, "功能正在开发中");
			break;

		default:
			break;
		}
	}

	/**
	 * Runs setInfo again, so a login or logout done on another screen shows up when the user comes
	 * back to this tab.
	 */
	@Override
	public void onResume() {
		super.onResume();
		setInfo();
	}

	/**
	 * Starts a full, non-delta Umeng update check, then registers a listener that turns the
	 * returned status into either the update dialog or a tip. The tips report that the app is
	 * already the latest version, that updates run only over wifi, or that the check timed out.
	 */
	private void open() {
		Tools.showTip(activity, "正在检查更新...");
		UmengUpdateAgent.setDeltaUpdate(false);
		UmengUpdateAgent.update(activity);
		AnalyticsConfig.sEncrypt = true;
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {

			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
				switch (updateStatus) {
				case 0:
					UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
					break;
				case 1:
					Tools.showTip(activity, "已经是最新版本" + Tools.getAppVersionCode(activity));
					break;
				case 2:
					Tools.showTip(activity, "没有wifi连接， 只在wifi下更新");
					break;
				case 3:
					Tools.showTip(activity, "超时");
					break;
				}
			}
		});
	}

	/**
	 * Remembers the platform name of the latest authorization. jxData sends it as the "site"
	 * parameter.
	 */
	private String type;

	/**
	 * Stores the platform name in type, sets the listener on the ShareSDK platform, and calls
	 * showUser(null) to request the user's own profile. If pa is null, an empty listener is used
	 * instead, so the results are ignored.
	 */
	private void authorize(Context context, String name, PlatformActionListener pa) {
		type = name;
		Platform plat = ShareSDK.getPlatform(context, name);
		PlatformActionListener ps = new PlatformActionListener() {

			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2) {
			}

			@Override
			public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
			}

			@Override
			public void onCancel(Platform arg0, int arg1) {
			}
		};
		plat.setPlatformActionListener(pa == null ? ps : pa);
		plat.showUser(null);
	}

	/**
	 * Set in jxData before the login request is sent. _otherloginListener reads the name and icon
	 * from it when the response arrives.
	 */
	private PlatformDb db;
	/**
	 * Only a JSON body with status 200 counts as a login. In that case it stores the token if one
	 * is present, re-saves the name and icon from db, and opens MainActivity. Failures and other
	 * status values are silently ignored.
	 */
	AbStringHttpResponseListener _otherloginListener = new AbStringHttpResponseListener() {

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
			try {
				JSONObject jsonObject = new JSONObject(content);
				if (jsonObject.getInt("status") == 200) {
					jsonObject = jsonObject.getJSONObject("user");
					if (jsonObject.has("token")) {
						Tools.setSharedPreferencesValues(activity, "Token", jsonObject.getString("token"));
					}
					Tools.setSharedPreferencesValues(activity, "u_name", db.getUserName());
					Tools.setSharedPreferencesValues(activity, "u_icon", db.getUserIcon());
					Intent intent = new Intent(activity, MainActivity.class);
					startActivity(intent);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Saves the platform's name and icon to preferences before the server answers. If the user
	 * returns to this tab even after a failed request, setInfo shows them as logged in. It then
	 * sends the platform tokens and profile fields to RequestInfo.otherLogin, and the user's
	 * gender goes in the "identifier" field.
	 */
	private void jxData(Platform platform) {
		db = platform.getDb();
		Tools.setSharedPreferencesValues(activity, "u_name", db.getUserName());
		Tools.setSharedPreferencesValues(activity, "u_icon", db.getUserIcon());
		AbRequestParams params = new AbRequestParams();
		params.put("token", db.getToken());
		params.put("secret", db.getTokenSecret());
		params.put("nickname", db.getUserName());
		params.put("identifier", db.getUserGender());
		params.put("weibo", db.getUserId());
		params.put("icon", db.getUserIcon());
		params.put("site", type);
		RequestInfo.otherLogin(activity, params, _otherloginListener);
	}

}

/*
 * Links the user's Sina Weibo, WeChat or QQ account through ShareSDK and reports it to the server.
 * A tap on one of the three labels calls authorize, which records the platform name in type and
 * asks the SDK for the user's profile. On success, platListener stores the platform and posts to
 * mHander. jxData then runs on the handler's thread, saves the name and icon to shared preferences
 * and sends them with the token to RequestInfo.otherLogin.
 */
package com.velvavan.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BindOther extends ActivityParent implements View.OnClickListener {
	private TextView bindother_sina, bindother_wx, bindother_qq;
	/**
	 * Platform name from the latest authorize call; jxData sends it as the "site" parameter, so it
	 * must be set before the SDK reports back.
	 */
	private String type;
	/**
	 * Written by platListener.onComplete just before it posts to mHander, and read when the
	 * handler runs jxData.
	 */
	private Platform platform;
	private PlatformDb db;
	/**
	 * Created when the activity object is built, so it runs jxData on that thread's queue rather
	 * than inside the SDK callback; the message's what value is ignored.
	 */
	private Handler mHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			jxData(platform);
		}
	};

	@Override
	public int setContentView() {
		return R.layout.bindother;
	}

	@Override
	public void afertOp() {
		title.setBackgroundColor(getResources().getColor(R.color.white));
		title_content.setText("绑定社交账号");
		setBacktoFinsh(R.drawable.blue_back);
		init();

	}

	private void init() {
		bindother_sina = (TextView) findViewById(R.id.bindother_sina);
		bindother_wx = (TextView) findViewById(R.id.bindother_wx);
		bindother_qq = (TextView) findViewById(R.id.bindother_qq);
		bindother_sina.setOnClickListener(this);
		bindother_wx.setOnClickListener(this);
		bindother_qq.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bindother_sina:
			authorize(this, SinaWeibo.NAME, platListener);
			break;
		case R.id.bindother_wx:
			authorize(this, Wechat.NAME, platListener);
			break;
		case R.id.bindother_qq:
			authorize(this, QQ.NAME, platListener);
			break;
		}
	}

	/**
	 * One listener shared by all three buttons; only success leads on to jxData, while error and
	 * cancel just show a tip.
	 */
	PlatformActionListener platListener = new PlatformActionListener() {

		@Override
		public void onError(Platform arg0, int arg1, Throwable arg2) {
			// 失败的回调
			Tools.showTip(BindOther.this, "授权失败");
			arg2.printStackTrace();
		}

		@Override
		public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
			// 授权成功的回调
			platform = arg0;
			mHander.obtainMessage(0).sendToTarget();
		}

		@Override
		public void onCancel(Platform arg0, int arg1) {
			// 授权取消的回调
			Tools.showTip(BindOther.this, "授权取消");
		}
	};

	/********************* 第三方登录 ********************/
	private void authorize(Context context, String plat, PlatformActionListener listen) {
		// Recorded first, because the success callback does not pass the name back to this class.
		type = plat;
		Platform platform = null;
		platform = ShareSDK.getPlatform(context, plat);
		PlatformActionListener platListener = new PlatformActionListener() {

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
		// Every caller here passes platListener, so the empty fallback only applies if a caller
		// passes null.
		platform.setPlatformActionListener(listen == null ? platListener : listen);
		// A null account asks for the authorizing user's own profile; the outcome arrives later
		// through the listener set just above.
		platform.showUser(null);
	}

	private void jxData(Platform platform) {
		// After authorization the platform's PlatformDb holds the token and basic profile read
		// below.
		db = platform.getDb();
		// "u_icon" is the key Suggestion reads back for a message icon.
		Tools.setSharedPreferencesValues(this, "u_name", db.getUserName());
		Tools.setSharedPreferencesValues(this, "u_icon", db.getUserIcon());
		AbRequestParams params = new AbRequestParams();
		params.put("token", db.getToken());
		params.put("secret", db.getTokenSecret());
		params.put("nickname", db.getUserName());
		params.put("identifier", db.getUserGender());
		params.put("weibo", db.getUserId());
		params.put("icon", db.getUserIcon());
		params.put("site", type);
		// Posts the collected fields; the reply goes to _otherloginListener.
		RequestInfo.otherLogin(BindOther.this, params, _otherloginListener);
	}

	AbStringHttpResponseListener _otherloginListener = new AbStringHttpResponseListener() {

		@Override
		public void onStart() {
		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			try {
				JSONObject json = new JSONObject(content);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onFinish() {
		}
	};
}

/*
 * Registers a new account from a phone number, an SMS code and a password. Tapping getpgcode
 * checks whether the number already has an account. Only an unregistered number gets a code
 * request, which also starts a 60-second countdown on the button, driven by runnable and mHandr. A
 * content observer on the SMS provider feeds the same handler, and its MSG_OUTBOXCONTENT case
 * writes the received text into u_code. Tapping regto validates the input locally, then chains
 * three steps: the code is verified with the "register" purpose, smsListener sends the
 * registration, and responseListener saves the returned user info and opens MainActivity.
 */
package com.velvavan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbViewUtil;
import com.velvavan.data.Data;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.service.MyContentObserver;
import com.velvavan.utils.Tools;

import org.json.JSONException;
import org.json.JSONObject;

public class RegUser extends ActivityParent implements
		View.OnClickListener {
	private TextView yonghxy;
	private Button regto, getpgcode;
	private EditText u_num, u_pwd, u_code, u_a_pwd, u_zcm;
	private Button u_b_num, u_b_pwd, u_b_code, u_b_zcm;
	/**
	 * 60 means no countdown is running; loginResponseListener only requests a code and starts the
	 * countdown while count holds 60.
	 */
	private int count = 60;
	private MyContentObserver smsObServer;
	private static final int MSG_OUTBOXCONTENT = 2;
	private Handler mHandr = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 更新text过来的
				// The same tick loop as the countdown: the button shows 60s down to 1s, then the
				// tick carrying 0 re-enables it and resets count.
				int getCount = msg.getData().getInt("count");
				if (getCount == 0) {
					getpgcode.setText("发送验证码");
					getpgcode.setEnabled(true);
					count = 60;
				} else {
					getpgcode.setText(getCount + "s");
					mHandr.postDelayed(runnable, 1000);
				}

				break;
			case MSG_OUTBOXCONTENT:
				// Unlike the countdown case, this overwrites u_code even when the user has already
				// typed a code.
				String outbox = (String) msg.obj;
				u_code.setText(outbox);
				break;
			default:
				break;
			}
		}

	};

	@Override
	public int setContentView() {
		return R.layout.reguser;
	}

	@Override
	public void afertOp() {
		title.setBackgroundColor(getResources().getColor(io.rong.imkit.R.color.white));
		title_content.setText("注册");
		titlebar.setBackgroundColor(Color.parseColor("#e9e9e9"));

		 other.setText("登录");
		 other.setTextSize(AbViewUtil.px2sp(this, getResources().getDimension(R.dimen.font_tite_size) + 1));
		 other.setTextColor(getResources().getColor(R.color.titlebar));
		 setBacktoFinsh(R.drawable.blue_back);
		 // Opens Login without finishing this screen, so pressing back returns here.
		 other.setOnClickListener(new View.OnClickListener() {
		
		 @Override
		 public void onClick(View v) {
		 Intent intent=new Intent(RegUser.this,Login.class);
		 startActivity(intent);
		
		 }
		 });
		init();
		// If creating or registering the observer throws, only the SMS autofill is lost; the code
		// can still be typed by hand.
		try {
			smsObServer = new MyContentObserver(mHandr, activity);
			registerContentObservers();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void registerContentObservers() {
		Uri SMS_INBOX = Uri.parse("content://sms");
		getContentResolver()
				.registerContentObserver(SMS_INBOX, true, smsObServer);

	}

	private void init() {
		getpgcode = (Button) findViewById(R.id.getpgcode);
		regto = (Button) findViewById(R.id.regto);
		yonghxy = (TextView) findViewById(R.id.yonghxy);

		u_num = (EditText) findViewById(R.id.u_num);
		u_code = (EditText) findViewById(R.id.u_code);
		u_pwd = (EditText) findViewById(R.id.u_pwd);
		u_a_pwd = (EditText) findViewById(R.id.u_a_pwd);
		u_zcm = (EditText) findViewById(R.id.u_zcm);

		u_b_num = (Button) findViewById(R.id.u_b_num);
		u_b_pwd = (Button) findViewById(R.id.u_b_pwd);
		u_b_code = (Button) findViewById(R.id.u_b_code);
		u_b_zcm = (Button) findViewById(R.id.u_b_zcm);

		// setFlags replaces all paint flags, so anti-aliasing has to be set again on the next line.
		yonghxy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		yonghxy.getPaint().setAntiAlias(true);

		regto.setOnClickListener(this);
		yonghxy.setOnClickListener(this);
		getpgcode.setOnClickListener(this);

		u_num.setOnFocusChangeListener(focus);
		u_code.setOnFocusChangeListener(focus);
		u_pwd.setOnFocusChangeListener(focus);
		u_a_pwd.setOnFocusChangeListener(focus);
		u_zcm.setOnFocusChangeListener(focus);
	}

	/**
	 * u_a_pwd has no case here, so its focus changes highlight nothing.
	 */
	View.OnFocusChangeListener focus = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			switch (v.getId()) {
			case R.id.u_num:
				u_b_num.setSelected(hasFocus);
				break;
			case R.id.u_pwd:
				u_b_pwd.setSelected(hasFocus);
				break;
			case R.id.u_code:
				u_b_code.setSelected(hasFocus);
				break;
			case R.id.u_zcm:
				u_b_zcm.setSelected(hasFocus);
				break;
			default:
				break;
			}
		}
	};
	OhStringCallbackListener loginResponseListener = new OhStringCallbackListener() {
		@Override
		public void onSuccess(String content) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				// Here the account check must come back false. A 200 with response.status true
				// means the number is taken, and any other status is treated as a failed request.
				if (jsonObject.getInt("status") == 200 && jsonObject.getJSONObject("response").getBoolean("status") == false) {
					if(count == 60){
						OhHttpParams ohHttpParams=new OhHttpParams();
						ohHttpParams.put("phone", u_num.getText().toString().trim());
						RequestInfo.getPhoneCode(RegUser.this, ohHttpParams, smsSendListener);
						getpgcode.setEnabled(false);
						mHandr.postDelayed(runnable, 1000);
					}
				}else if (jsonObject.getInt("status") == 200) {
					Tools.showTip(RegUser.this, "用户已经存在");
				}else{
					Tools.showTip(RegUser.this, "请求失败，请稍后重试");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFinish() {
			cancleProgessDialog();
		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
		}
	};

	Runnable runnable = new Runnable() {
		public void run() {
			Message msg = new Message();
			msg.what = 0;
			Bundle bm = new Bundle();
			// Sends count and then decrements it, so each posted run moves the countdown on by one
			// second.
			bm.putInt("count", count--);
			msg.setData(bm);
			mHandr.sendMessage(msg);
		}
	};

	private void checkLogin(Context context, String phone) {
		RequestInfo.checkIsLogin(context, phone, loginResponseListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The runnable is removed before mHandr is nulled, because a pending run calls
		// mHandr.sendMessage.
		mHandr.removeCallbacks(runnable);
		mHandr = null;
		getContentResolver().unregisterContentObserver(smsObServer);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.getpgcode:
			String name = u_num.getText().toString().trim();
			if (!Tools.isMobileNum(name)) {
				Tools.showTip(this, "输入正确的手机号");
			} else {
				if (name != null && !name.equals("")) {
					checkLogin(this, name);
				} else {
					Tools.showTip(this, "手机号不能为空");
				}
			}
			break;
		case R.id.yonghxy:
			Intent intent=new Intent(this,AppRule.class);
			// The agreement screen receives its title and body text through these extras.
			intent.putExtra("title", "千帆渡用户协议");
			intent.putExtra("content", getString(R.string.rules));
			startActivity(intent);
			break;
		case R.id.regto:
			isRule();
			break;
		default:
			break;
		}
	}

	private void isRule() {
		String u_num_s = u_num.getText().toString().trim();
		String u_pwd_s = u_pwd.getText().toString().trim();
		String u_a_pwd_s = u_a_pwd.getText().toString().trim();
		String u_zcm_s = u_code.getText().toString().trim();
		if (!Tools.isMobileNum(u_num_s)) {
			Tools.showTip(this, "输入正确的手机号");
		}else if(u_zcm_s.length() < 4 && u_zcm_s.length() > 0){
			Tools.showTip(this, "输入正确的验证码");
		}  else if (u_pwd_s.length() < 6) {
			Tools.showTip(this, "输入大于等于6位的密码");
		} else if (u_pwd_s.length() < 5 && u_pwd_s.length() > 0) {
			Tools.showTip(this, "输入正确的手机号");
		} else {
			// Valid input checks the code, then registers (smsListener).
			RequestInfo.verPhoneCode(this, u_num_s, u_zcm_s, "register", smsListener);
		}

	}
	OhStringCallbackListener responseListener = new OhStringCallbackListener() {
		@Override
		public void onSuccess(String content) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				int status = jsonObject.getInt("status");
				if (status == 200) {
					// The whole response body is stored as the user info, and changNum is reset
					// before MainActivity starts; finishing removes the registration screen from
					// the back stack.
					Data.saveXmlUserInfo(RegUser.this, content);
					Tools.showTip(RegUser.this, "注册成功");
					MainActivity.changNum=0;
					Intent intent =new Intent(RegUser.this,MainActivity.class);
					startActivity(intent);
					RegUser.this.finish();
				}else{
					// Every non-200 result of the registration call is reported as the number
					// already being registered.
					Tools.showTip(RegUser.this, "手机号已被注册!");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} 
		}
		@Override
		public void onFinish() {
		}
		@Override
		public void onFailure(int statusCode, String content, Throwable error) {			
			Tools.showTip(RegUser.this, "网络错误，请稍后重试");
		}
	};
	OhStringCallbackListener smsListener = new OhStringCallbackListener() {
		@Override
		public void onSuccess(String content) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				int status = jsonObject.getInt("status");
				// Only a verified code leads on to RequestInfo.reg. The phone, password and code
				// are read from the fields again at this point, so any edits made while
				// verification was pending are what gets sent.
				if (status == 200) {
					OhHttpParams params=new OhHttpParams();
					params.put("phone", u_num.getText().toString().trim());
					params.put("password", u_pwd.getText().toString().trim());
					params.put("password_confirmation", u_pwd.getText().toString().trim());
					params.put("code", u_code.getText().toString().trim());
					RequestInfo.reg(RegUser.this, params, responseListener);
				}else{
					Tools.showTip(RegUser.this, "验证码错误");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} 
		}
		@Override
		public void onFinish() {
		}
		@Override
		public void onFailure(int statusCode, String content, Throwable error) {		
			// Covers a failed verification request; a failed registration request shows the same
			// tip through responseListener.
			Tools.showTip(RegUser.this, "网络错误，请稍后重试");
		}
	};
	
	OhStringCallbackListener smsSendListener = new OhStringCallbackListener() {
		@Override
		public void onFinish() {
		}
		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
		}
		@Override
		public void onSuccess(String content) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				// Only non-200 replies produce a tip: the server's message if one is present,
				// otherwise a generic wrong-code text.
				if(jsonObject.getInt("status") != 200){
					if(jsonObject.has("message")){
						Tools.showTip( RegUser.this,  jsonObject.getString("message"));
					}else{
						Tools.showTip(RegUser.this, "验证码错误");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}  
		}
	};
	
}

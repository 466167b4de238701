/*
 * Runs the first step of password recovery: the user enters a phone number, asks for an SMS code,
 * then submits the number and code for checking. Tapping getpgcode first asks the server whether
 * the number belongs to an account. Only then is a code requested with the "change_password"
 * purpose and a 60-second countdown started on the button. The countdown and the SMS autofill both
 * go through mHandr, which is fed by runnable and by a content observer on the SMS provider.
 * Tapping next verifies the code, and on success ReSetPwd opens with the phone and code that judge
 * stored.
 */
package com.velvavan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbViewUtil;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.service.MyContentObserver;
import com.velvavan.utils.Tools;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwd extends ActivityParent implements
		View.OnClickListener {
	private Button next,getpgcode;
	/**
	 * Seconds left on the resend countdown. 60 means no countdown is running;
	 * loginResponseListener checks this before requesting a code, and the handler restores it when
	 * the count reaches 0.
	 */
	private int count = 60;
	/**
	 * Set by judge and read later by responseListener, which passes them on to ReSetPwd, so they
	 * hold the values from the last next tap rather than the live field text.
	 */
	private String code,strPhone;
	private EditText fg_num, fg_code;
	private Button fg_b_num, fg_b_code;
	private MyContentObserver smsObServer;
	/**
	 * The what value for messages that carry received SMS text in msg.obj; countdown ticks use 0.
	 */
	private static final int MSG_OUTBOXCONTENT = 2;

	private Handler mHandr = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 更新text过来的
				// The runnable sends count before decrementing it, so the ticks show 60s, 59s and
				// so on down to 1s. The tick that carries 0 re-enables the button and resets count
				// to 60, and because nothing is reposted the loop ends there.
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
				break;

			default:
				// Other message types return here and skip the fill step below.
				return;
			}
			// Fill in the received code only if the field is still empty
			if (fg_code.getText().toString().equals("")) {
				String outbox = (String) msg.obj;
				fg_code.setText(outbox);
			}
		}

	};
	
	@Override
	public int setContentView() {
		return R.layout.forgetpwd;
	}
	@Override
	public void afertOp() {
		title.setBackgroundColor(getResources().getColor(io.rong.imkit.R.color.white));
		title_content.setText("验证手机号");
		titlebar.setBackgroundColor(getResources().getColor(R.color.login_bc));
		Drawable drawable = getResources().getDrawable(R.drawable.blue_back);
		int wh = AbViewUtil.dp2px(this, 20);
		drawable.setBounds(0, 0, wh, wh);
		backto.setCompoundDrawables(drawable, null, null, null);
		init();
		// Registered after init, so fg_code exists before any autofill message can arrive;
		// onDestroy unregisters it.
		registerContentObservers();
	}
	private void registerContentObservers() {
		Uri SMS_INBOX = Uri.parse("content://sms");
		smsObServer = new MyContentObserver(mHandr, activity);
		// The true flag means changes under any descendant of the sms URI are reported to the
		// observer, which was handed mHandr.
		getContentResolver()
				.registerContentObserver(SMS_INBOX, true, smsObServer);
		
	}

	private void init() {
		next = (Button) findViewById(R.id.next);
		fg_num = (EditText) findViewById(R.id.fg_num);
		fg_code = (EditText) findViewById(R.id.fg_code);
		getpgcode = (Button) findViewById(R.id.getpgcode);
		
		fg_b_num = (Button) findViewById(R.id.fg_b_num);
		fg_b_code = (Button) findViewById(R.id.fg_b_code);
		
		next.setOnClickListener(this);
		getpgcode.setOnClickListener(this);
		fg_num.setOnFocusChangeListener(focus);
		fg_code.setOnFocusChangeListener(focus);
		
	}
	/**
	 * Highlights the icon button beside whichever field holds focus by toggling its selected
	 * state.
	 */
	View.OnFocusChangeListener focus = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			switch (v.getId()) {
			case R.id.fg_num:
				fg_b_num.setSelected(hasFocus);
				break;
			case R.id.fg_code:
				fg_b_code.setSelected(hasFocus);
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
				// A 200 status together with response.status true means the number has an account;
				// anything else, including a non-200 status, shows the no-such-user tip.
				if (jsonObject.getInt("status") == 200 && jsonObject.getJSONObject("response").getBoolean("status")) {
					// Requiring count == 60 stops a second SMS request and a second countdown
					// while one is still running.
					if(count == 60){
						RequestInfo.getFPhoneCode(ForgetPwd.this, fg_num.getText().toString().trim(),"change_password", smsListener);
						getpgcode.setEnabled(false);
						mHandr.postDelayed(runnable, 1000);
					}
				}else{
					Tools.showTip(ForgetPwd.this, "不存在这个用户,请注册");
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

	private void checkLogin(Context context, String phone) {
		RequestInfo.checkIsLogin(context, phone, loginResponseListener);
	}

	Runnable runnable = new Runnable() {
		public void run() {
			Message msg = new Message();
			msg.what = 0;
			Bundle bm = new Bundle();
			// Post-decrement: the value sent is the one from before this tick. For example, the
			// first run sends 60 while count becomes 59.
			bm.putInt("count", count--);
			msg.setData(bm);
			mHandr.sendMessage(msg);
		}
	};
	OhStringCallbackListener smsListener = new OhStringCallbackListener() {
		@Override
		public void onFinish() {
		}
		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
			// mHandr is null after onDestroy, so a failure that arrives after the screen is gone
			// changes nothing.
			if (mHandr == null) {
				return;
			}
			// Removing the runnable and any queued tick, then resetting count to 60, lets the user
			// request a new code straight away.
			mHandr.removeCallbacks(runnable);
			mHandr.removeMessages(0);
			count = 60;
			getpgcode.setText("发送验证码");
			getpgcode.setEnabled(true);
			Tools.showTip(ForgetPwd.this, "验证码发送失败");
		}
		@Override
		public void onSuccess(String content) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				// A successful transport can still carry a non-200 status; only in that case, and
				// only if the server sent a message, is a tip shown.
				if(jsonObject.getInt("status") != 200){
					if(jsonObject.has("message")){
						Tools.showTip( ForgetPwd.this,  jsonObject.getString("message"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} 
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.getpgcode:
			String phone =fg_num.getText().toString().trim();
			if (phone != null && !phone.equals("")) {
				if (!Tools.isMobileNum(phone)) {
					Tools.showTip(activity, "手机号不对");
				} else {
					checkLogin(ForgetPwd.this, phone);

				}
			} else {
				Tools.showTip(ForgetPwd.this, "手机号不能为空");
			}
			break;
		case R.id.next:
			judge();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHandr.removeCallbacks(runnable);
		if (smsObServer != null) {
			getContentResolver().unregisterContentObserver(smsObServer);
		}
		// Nulled only after the pending runnable has been removed; smsListener.onFailure checks
		// for this null.
		mHandr = null;
	}
	
	OhStringCallbackListener responseListener = new OhStringCallbackListener() {
		@Override
		public void onSuccess(String content) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				int status = jsonObject.getInt("status");
				// Only status 200 moves on. The phone and code passed along are the ones judge
				// stored, not whatever the views show at this moment.
				if (status == 200) {
					Intent intent = new Intent(ForgetPwd.this,ReSetPwd.class);
					intent.putExtra("phone", strPhone);
					intent.putExtra("code", code);
					startActivity(intent);
					ForgetPwd.this.finish();
				}else{
					if(jsonObject.has("message")){
						Tools.showTip( ForgetPwd.this,  jsonObject.getString("message"));
					}else{
						Tools.showTip(ForgetPwd.this, "验证码错误");
					}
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
			
		}
	};
	private void judge(){
		strPhone =fg_num.getText().toString().trim();
		code= fg_code.getText().toString().trim();
		// Only the phone format is checked locally; the code is sent exactly as typed.
		if (!Tools.isMobileNum(strPhone)) {
			Tools.showTip(this, "输入正确的手机号码");
		} else {
			// The code is checked first; responseListener then opens ReSetPwd.
			RequestInfo.verPhoneCode(this, strPhone, code, "change_password", responseListener);
		}
	}
}

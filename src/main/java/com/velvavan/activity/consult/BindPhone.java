/*
 * Screen where the user enters a phone number, requests an SMS code and submits both to bind the
 * number to the account. Tapping getcode validates the number and calls checkIsLogin. When
 * loginResponseListener accepts the reply, it requests a code and starts a 60-second countdown
 * driven by runnable and mHander. smsSendListener resets that countdown if the send fails. Tapping
 * submit runs isRule, which validates both fields, shows a progress dialog and posts the bind
 * request with the stored u_id. smsListener handles the result and opens ChangeSchoolActivity on
 * status 200. The count field is shared by the listener, runnable and handler, and a value of 60
 * means no countdown is running.
 */
package com.velvavan.activity.consult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.ColorRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbAppUtil;
import com.obbevio.util.AbStrUtil;
import com.obbevio.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.velvavan.activity.ChangeSchoolActivity;
import com.velvavan.app.AppApplication;
import com.velvavan.data.Data;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyDialog;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/** 
* 绑定手机
*/
public class BindPhone extends Activity implements View.OnClickListener{
	/**
	 * Set to true only in setUserInfo, after a user-info reply with status 200.
	 */
	private boolean isTrue=false; 
	/**
	 * Set to true just before finish() by both the back arrow and the back key.
	 */
	private boolean thisfinish=false; //判断是否要结束此页
	/**标题栏*/
	@Bind(R.id.title_systembar)
	View titleSystembar;
	//左上角的返回键
	@Bind(R.id.content_header_left_img)
	ImageView contentHeaderLeftImg;
	//验证码
	private String code;
	@Bind(R.id.iv_mobile_phone)
	ImageView ivMobilePhone;
	//输入手机号码的 文本输入框
	@Bind(R.id.bind_phone_EditT)
	EditText bindPhoneEditT;
	@Bind(R.id.bind_phone_linear)
	RelativeLayout bindPhoneLinear;
	//输入手机号码到 输入验证码之间的分割线
	@Bind(R.id.bind_View_1)
	View bindView1;
	@Bind(R.id.iv_lock)
	ImageView ivLock;
	//输入验证码的 文本输入框
	@Bind(R.id.l_code)
	EditText lCode;
	//获得验证码的框
	@Bind(R.id.getcode)
	Button getcode;
	@Bind(R.id.bind_phone_auth_code_linear)
	RelativeLayout bindPhoneAuthCodeLinear;
	//下面 分割线
	@Bind(R.id.bind_View_2)
	TextView bindView2;
	//根据是否开启下一步的按钮背景
	@Bind(R.id.bind_submit_TV)
	TextView bindSubmitTV;
	@Bind(R.id.bind_top_Rela)
	RelativeLayout bindTopRela;

	//验证码秒钟60 计算
	private int count=60;
	//要绑定的手机号
	private String  phone;
	/**
	 * setContentView must come before ButterKnife.bind, and bind before addOnclike, because the
	 * listeners are attached to fields that bind fills in.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bindphone);
		ButterKnife.bind(this);
		findView();
		addOnclike();
		// The activity stays in the shared list until onDestroy removes it.
		AppApplication.activitielist.add(BindPhone.this);
		initData();
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getName());
		MobclickAgent.onResume(this);
		//获取焦点就 立刻弹出
		Timer timer= new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				AbAppUtil.showSoftInput(BindPhone.this,bindPhoneEditT);
			}
		}, 998);
		//获取手机号码
		if(Tools.getXmlCanchValues(this, "bindPhoneEditT")!=null){
			bindPhoneEditT.setText(Tools.getXmlCanchValues(this, "bindPhoneEditT"));
		}

	}
	void findView() {
		}

	void addOnclike() {
		//左上角的 返回键
		contentHeaderLeftImg.setOnClickListener(this);
		//完成 跳转的按钮
		bindSubmitTV.setOnClickListener(this);
		//获取验证码
		getcode.setOnClickListener(this);
		//点击监听
		bindSubmitTV.setOnClickListener(this);
		//文本变化 监听
		lCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
	                // For example, typing the first digit switches the button to the blue border
	                // with dark text, and deleting the last character restores the white style.
	                if(s.length()>0){
	                	bindSubmitTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.boder_all_blue));
	                	bindSubmitTV.setTextColor(Color.parseColor("#380303"));
	                }else{
	                	bindSubmitTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.boder_login_white_next));
	                	bindSubmitTV.setTextColor(Color.parseColor("#4a4a4a"));

	                }
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	void initData() {
		
	}
	/**
	 * On KitKat and later, the status-bar spacer is made visible only when the theme's
	 * windowTranslucentStatus is true; otherwise its layout visibility is left as it is. Below
	 * KitKat it is hidden.
	 */
	public void setThemeColor(@ColorRes int color) {
		titleSystembar.setBackgroundColor(getResources().getColor(color));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			boolean  b=false;
			int[] attrsArray = {android.R.attr.windowTranslucentStatus};
			TypedArray typedArray = obtainStyledAttributes(attrsArray);
			// Returns false when the theme does not set the attribute.
			b = typedArray.getBoolean(0, b);
			typedArray.recycle();
			if(b){
				titleSystembar.setVisibility(View.VISIBLE);
			}
		} else {
			titleSystembar.setVisibility(View.GONE);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.content_header_left_img:
			if (!isTrue){
			}
			thisfinish=true;
			finish();
			break;
		case R.id.getcode:
			// This local variable shadows the phone field, which only isRule assigns.
			String phone = bindPhoneEditT.getText().toString().trim();
			if (!Tools.isMobileNum(phone)) {
				Tools.showTip(this, "输入正确的手机号");
			} else if (phone != null && !phone.equals("")) {
				// The server's answer arrives in loginResponseListener.
				checkLogin(BindPhone.this, phone);
			} else {
				Tools.showTip(this, "手机号不能为空");
			}
			break;
		case R.id.bind_submit_TV:
			isRule();
			break;
		default:
			break;
		}
	}
	private void checkLogin(Context context, String phone) {
		RequestInfo.checkIsLogin(context, phone, loginResponseListener);
	}
	// 接口回调
	OhStringCallbackListener loginResponseListener = new OhStringCallbackListener() {
		public void onSuccess(String content) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				// Status 200 with response.status false is the only case that sends a code. Status
				// 200 otherwise shows the "user exists" tip, and a non-200 status a failure tip. A
				// missing key throws JSONException, which is only printed.
				if (jsonObject.getInt("status") == 200 && !jsonObject.getJSONObject("response")
							.getBoolean("status")) {
						// Repeated taps during a countdown send nothing, because count is only 60
						// when no countdown is running.
						if (count == 60) {
							OhHttpParams ohHttpParams = new OhHttpParams();
							// Reads the field again instead of using the number checked in
							// onClick, so the text present when the reply arrives is what gets
							// sent.
							ohHttpParams.put("phone", bindPhoneEditT.getText()
									.toString().trim());
							ohHttpParams.put("type", "completion_phone");
							RequestInfo.getSendCode_(BindPhone.this,
									ohHttpParams, smsSendListener);
							getcode.setEnabled(false);
							// The button stays disabled until the handler sees a count of 0 or the
							// send fails.
							mHander.postDelayed(runnable, 1000);
						}
				} else if (jsonObject.getInt("status") == 200) {
					Tools.showTip(BindPhone.this, "用户已经存在");
				} else {
					Tools.showTip(BindPhone.this, "请求失败，请稍后重试");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
			Tools.showTip(BindPhone.this, "网络请求失败");
		}

		@Override
		public void onFinish() {
			// cancleProgessDialog does nothing when alertDialog has never been created.
			cancleProgessDialog();
		}

	};
	/**
	 * Posts the current count and then decrements it. For example, the first run sends 60 and
	 * leaves count at 59, and the handler shows "60s".
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			Message msg = new Message();
			msg.what = 0;
			Bundle data = new Bundle();
			data.putInt("count", count--);
			msg.setData(data);
			mHander.sendMessage(msg);
		}
	};
	/**
	 * Created during field initialisation on the main thread, so tick handling and label updates
	 * run on the UI thread.
	 */
	private Handler mHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle data;
			switch (msg.what) {
			case 0:
				data = msg.getData();
				int num = data.getInt("count");
				// Ticks carry 60 down to 0, which is 61 messages about one second apart. At 0
				// count has already dropped to -1, so it is reset to 60 here so that the next
				// request can start.
				if (num == 0) {
					getcode.setText("重新发送");
					getcode.setEnabled(true);
					count = 60;
				} else {
					getcode.setText(num + "s");
					// Posting the runnable again keeps the chain going; it stops only at 0, in
					// onFailure or in onDestroy.
					mHander.postDelayed(runnable, 1000);
				}
				break;
			default:
				break;
			}
		}
	};
	// 接口回调
	OhStringCallbackListener smsSendListener = new OhStringCallbackListener() {
		public void onSuccess(String content) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				// A non-200 reply shows the server's message, or a default tip when there is none.
				// The countdown keeps running because only onFailure stops it.
				if (jsonObject.getInt("status") != 200) {
					if (jsonObject.has("message")) {
						Tools.showTip(BindPhone.this,
								jsonObject.getString("message"));
					} else {
						Tools.showTip(BindPhone.this, "验证码错误");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
			// Both the pending runnable and any queued tick are removed, so the handler cannot
			// post the runnable again after count is reset.
			mHander.removeCallbacks(runnable);
			mHander.removeMessages(0);
			count = 60;
			getcode.setText("重新发送");
			getcode.setEnabled(true);
			Tools.showTip(BindPhone.this, "验证码发送失败");
		}

		@Override
		public void onFinish() {
			cancleProgessDialog();
		}
	};
	/**
	 * Checks run in order: a non-empty phone, then the mobile format, then a non-empty code. The
	 * first check that fails shows its tip and nothing is sent.
	 */
	private void isRule() {
		phone = bindPhoneEditT.getText().toString().trim();
		code = lCode.getText().toString().trim();
		if(phone != null && phone.length() >= 1){
			if(!Tools.isMobileNum(phone)){
				Tools.showTip(this, "手机号不正确");
			}else{
				if(code != null && code.length() >= 1){
					// The progress dialog is dismissed by smsListener on every outcome: 200,
					// non-200, an unreadable reply and a failed request.
					this.showProgessDialog(BindPhone.this);
					//提交手机号和验证码进行绑定
					if (!AbStrUtil.isEmpty(lCode.getText().toString().trim())) {
						// The number is cached before the request, so onResume restores it even
						// when binding fails.
						Tools.setXmlCanchsValues(BindPhone.this, "bindPhoneEditT", phone);
						OhHttpParams ohHttpParams = new OhHttpParams();
						ohHttpParams.put("phone",phone);
						ohHttpParams.put("code",code);
						// Binds to the account whose u_id is in shared preferences.
						RequestInfo.bindPhone(this, Tools.getSharedPreferencesValues(this, "u_id"), ohHttpParams, smsListener);
					}
				}else{
					Tools.showTip(this, "验证码不能为空");
				}
			}
		}else{
			Tools.showTip(this, "手机号不能为空");
		}
	}
	OhStringCallbackListener smsListener = new OhStringCallbackListener() {
		@Override
		public void onSuccess(String content) {
            try{
            	JSONObject jsonObject = new JSONObject(content);
                if(jsonObject.getInt("status") == 200){
                	//如果绑定手机号更换了，则绑定必须退出登录重新登录
				cancleProgessDialog();
				
				// Saved user info is cleared, and the new number recorded, when no "newphone" is
				// cached or the cached one differs. Binding the same number again keeps the saved
				// info.
				if(Tools.getXmlCanchValues(BindPhone.this, "newphone")==null||
						!phone.equals(Tools.getXmlCanchValues(BindPhone.this, "newphone"))){
					Tools.setXmlCanchsValues(BindPhone.this,"newphone",phone);
					Tools.cleanSaveUserinfo(BindPhone.this);
				}
				
				Intent intent = new Intent(BindPhone.this,ChangeSchoolActivity.class);
				startActivity(intent);
			}else{
				// getString throws when "message" is missing; the catch below still dismisses the
				// dialog.
				Tools.showTip(BindPhone.this, jsonObject.getString("message"));
				cancleProgessDialog();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			cancleProgessDialog();
		}
		}
		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
			cancleProgessDialog();
			Tools.showTip(BindPhone.this, "网络请求失败");
		}

		// Left empty because every branch of onSuccess and onFailure dismisses the dialog itself.
		@Override
		public void onFinish() {
		}
	};

			//设置用户信息
			private void setUserInfo(){
				// On status 200, saves the returned user info and opens ChangeSchoolActivity with
				// an empty user_id extra. Other statuses and failed requests do nothing.
				RequestInfo.getUserInfos(this, Tools.getSharedPreferencesValues(this, "u_id"), new OhStringCallbackListener() {
							@Override
							public void onSuccess(String content) {
						if(JSON.parseObject(content).getInteger("status")==200){
								Data.saveXmlUserInfo(BindPhone.this, content);
								isTrue = true;
								Intent intent = new Intent(BindPhone.this,ChangeSchoolActivity.class);
								intent.putExtra("user_id", "");
								startActivity(intent);
							}
								}

							@Override
							public void onFailure(int statusCode, String content, Throwable error) {
							}

							@Override
							public void onFinish() {

							}


						});
			}
			@Override
			protected void onPause() {
				super.onPause();
				MobclickAgent.onPageEnd(getClass().getName());
				MobclickAgent.onPause(this);
			}

			/**
			 * Removing the countdown callbacks stops pending ticks from touching getcode after the
			 * activity is destroyed.
			 */
			@Override
			protected void onDestroy() {
				AppApplication.activitielist.remove(BindPhone.this);
				mHander.removeCallbacks(runnable);
				mHander.removeMessages(0);
				super.onDestroy();
			}


			@Override
			public void finish() {
				if(thisfinish){
				}
				super.finish();
			}

			/**
			 * Only the first back-key event (repeat count 0) is consumed here; auto-repeats and
			 * other keys go to the default handling.
			 */
			@Override
			public boolean onKeyDown(int keyCode,KeyEvent event){
				if ((keyCode == KeyEvent.KEYCODE_BACK)&& event.getRepeatCount() == 0) {
					thisfinish=true;
					finish();
					return true;
				}
				return super.onKeyDown(keyCode, event);
			}

	public MyDialog alertDialog;
	public LayoutInflater inflater;
	/**
	 * Cancels the dialog and drops the inflater but keeps the dialog reference, so calling this
	 * again only cancels the same dialog again.
	 */
	public void cancleProgessDialog() {
		if (alertDialog != null) {
			alertDialog.cancel();
			inflater = null;
		}
	}

	/**
	 * Each call builds a new MyDialog and replaces alertDialog, so cancleProgessDialog closes only
	 * the latest one. The window size is applied after show() because getWindow() attributes are
	 * changed on the live window.
	 */
	public void showProgessDialog(Context context) {
		inflater = LayoutInflater.from(context);
		alertDialog = new MyDialog(context, 5);
		View v = inflater.inflate(R.layout.dialog_item, null);
		ImageView gifImageView = (ImageView) v.findViewById(R.id.dialog_pro);
		operatingAnim = AnimationUtils.loadAnimation(context,
				R.anim.loading_animation);
		if (operatingAnim != null) {
			gifImageView.startAnimation(operatingAnim);
		}
		alertDialog.setView(v, 0, 0, 0, 0);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
		// Converts dp to pixels for the current screen; for example, 120 dp becomes 360 px at a
		// density of 3.
		lp.width = AbViewUtil.dp2px(context, 120);
		lp.height = AbViewUtil.dp2px(context, 120);

		alertDialog.getWindow().setBackgroundDrawableResource(R.color.tran);
		alertDialog.getWindow().setAttributes(lp);
	}
	/**
	 * Holds the most recently loaded loading animation, which is replaced on each
	 * showProgessDialog call.
	 */
	public Animation operatingAnim;
}

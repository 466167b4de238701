/*
 * Collects feedback text and an optional contact, and sends them from the title bar's send button.
 * afertOp restyles the inherited title bar and hooks the button to onClick. onClick requires a
 * logged-in user and non-empty content before calling RequestInfo.feedBack. On a 200 status the
 * reply shows a confirmation, hides the keyboard and closes the screen two seconds later through a
 * one-shot Timer.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbAppUtil;
import com.obbevio.util.AbStrUtil;
import com.obbevio.util.AbViewUtil;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class NewSuggestion extends ActivityParent implements
		View.OnClickListener {
	private EditText newsuggestion_content;
	private EditText newsuggestion_phone;

	@Override
	public int setContentView() {
		return R.layout.newsuggestion;
	}

	@Override
	public void afertOp() {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title
				.getLayoutParams();
		layoutParams.setMargins(0, 0, 0, 0);
		title.setLayoutParams(layoutParams);
		title.setBackgroundResource(io.rong.imkit.R.color.white);
		titlebar.setBackgroundResource(R.color.statebar);
		title_content.setText("意见反馈");
		newsuggestion_content = (EditText) findViewById(R.id.newsuggestion_content);
		newsuggestion_phone = (EditText) findViewById(R.id.newsuggestion_phone);
		setBacktoFinsh(R.drawable.blue_back);
		other.setText("发送");
		other.setTextSize(AbViewUtil.px2sp(this,
				getResources().getDimension(R.dimen.high_size)));
		other.setTextColor(getResources()
				.getColor(R.color.titlebar));
		other.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Login is checked before the content, so a logged-out user gets the login tip even when
		// text has been entered.
		if(!Login.checkLogin(activity)){
			Tools.showTip(this,"请先登录");
		}else{
			String content = newsuggestion_content.getText().toString();
			if(AbStrUtil.isEmpty(content)){
				Tools.showTip(this,"内容为空");
			}else{
				OhHttpParams params = new OhHttpParams();
				params.put("content", content);
				params.put("contact",newsuggestion_phone.getText().toString());
				// user_id is added only when a stored u_id exists; the contact field is sent even
				// when empty.
				if(Tools.getSharedPreferencesValues(this,"u_id")!=null){
					params.put("user_id", Tools.getSharedPreferencesValues(this,"u_id"));
				}
				RequestInfo.feedBack(this, params, responseListener);
			}
		}
	}
	
	OhStringCallbackListener responseListener = new OhStringCallbackListener() {
		
		@Override
		public void onSuccess(String content) {
			try {
				JSONObject object = new JSONObject(content);
				if(object.getInt("status")==200){
					// The record is read but not used. If response or record is absent, the
					// JSONException skips both the tip and the delayed close.
					object.getJSONObject("response").getJSONObject("record");
					Tools.showTip(NewSuggestion.this,"反馈成功，我们将到24小时之内与您联系！");
					AbAppUtil.closeSoftInput(activity);
					final Timer timer = new Timer();
					timer.schedule(new TimerTask() {
						
						@Override
						public void run() {
							finish();
							timer.cancel();
						}
					}, 2000);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		@Override
		public void onFinish() {
			
		}
		
		@Override
		public void onFailure(int code, String content, Throwable error) {
			// Only request failures show this tip; a status other than 200 in onSuccess shows
			// nothing.
			Tools.showTip(NewSuggestion.this,"无法发送,请检查网络");
		}
	};

}

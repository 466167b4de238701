package com.velvavan.activity;

import android.view.View;
import android.widget.EditText;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

/**
 * Sets a new password for the phone and verified code that ForgetPwd passes ("phone", "code").
 */
public class ReSetPwd extends ActivityParent implements View.OnClickListener {
	private EditText pwd, pwd2;

	@Override
	public int setContentView() {
		return R.layout.resetpwd;
	}

	@Override
	public void afertOp() {
		title_content.setText("重置密码");
		pwd = (EditText) findViewById(R.id.rs_pwd);
		pwd2 = (EditText) findViewById(R.id.rs_pwd2);
		findViewById(R.id.rs_commit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String password = pwd.getText().toString().trim();
		if (!Tools.isPwdNum(password)) {
			Tools.showTip(activity, "密码由6-20位字符组成，同时包含字母及数字");
			return;
		}
		if (!password.equals(pwd2.getText().toString().trim())) {
			Tools.showTip(activity, "两次输入的密码不一致");
			return;
		}
		OhHttpParams params = new OhHttpParams();
		params.put("phone", getIntent().getStringExtra("phone"));
		params.put("code", getIntent().getStringExtra("code"));
		params.put("password", password);
		showProgessDialog();
		RequestInfo.Reset_Password(activity, params, new OhStringCallbackListener() {
			@Override
			public void onSuccess(String content) {
				JSONObject obj = JSON.parseObject(content);
				if (obj.getIntValue("status") == 200) {
					Tools.showTip(activity, "重置成功");
					finish();
				} else {
					Tools.showTip(activity, obj.containsKey("message") ? obj.getString("message") : "重置失败");
				}
			}

			@Override
			public void onFinish() {
				cancleProgessDialog();
			}

			@Override
			public void onFailure(int code, String content, Throwable error) {
				Tools.showTip(activity, "网络错误");
			}
		});
	}
}

package com.velvavan.activity;

import android.view.View;
import android.widget.EditText;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

/**
 * Binds the logged-in user to an inviter by the inviter's invitation code.
 */
public class BindInvitationActivity extends ActivityParent implements View.OnClickListener {
	private EditText codeEt;

	@Override
	public int setContentView() {
		return R.layout.activity_bind_invitation;
	}

	@Override
	public void afertOp() {
		title_content.setText("绑定邀请人");
		codeEt = (EditText) findViewById(R.id.bind_invitation_code);
		findViewById(R.id.bind_invitation_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String code = codeEt.getText().toString().trim();
		if (code.length() < 1) {
			Tools.showTip(activity, "请输入邀请码");
			return;
		}
		OhHttpParams params = new OhHttpParams();
		params.put("user_id", Tools.getSharedPreferencesValues(activity, "u_id"));
		params.put("code", code);
		showProgessDialog();
		RequestInfo.postYQM(activity, params, new OhStringCallbackListener() {
			@Override
			public void onSuccess(String content) {
				if (JSON.parseObject(content).getIntValue("status") == 200) {
					Tools.showTip(activity, "绑定成功");
					finish();
				} else {
					Tools.showTip(activity, "邀请码错误或已绑定");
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

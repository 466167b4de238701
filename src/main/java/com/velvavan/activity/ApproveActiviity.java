package com.velvavan.activity;

import android.widget.TextView;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.velvavan.entity.ApproveMessageBean;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

/**
 * Identity verification state, from extra "bean" or, without it, from getApproveMessage.
 */
public class ApproveActiviity extends ActivityParent {
	private static final String[] STATES = {"", "未认证", "已上传，等待审核", "已认证", "未通过，请重新上传"};
	private TextView stateTv;

	@Override
	public int setContentView() {
		return R.layout.activity_approve;
	}

	@Override
	public void afertOp() {
		title_content.setText("身份认证");
		stateTv = (TextView) findViewById(R.id.approve_state_tv);
		if (getIntent().hasExtra("bean")) {
			show((ApproveMessageBean) getIntent().getSerializableExtra("bean"));
		} else {
			RequestInfo.getApproveMessage(this, new OhStringCallbackListener() {
				@Override
				public void onSuccess(String content) {
					show(JSON.parseObject(content, ApproveMessageBean.class));
				}

				@Override
				public void onFinish() {
				}

				@Override
				public void onFailure(int code, String content, Throwable error) {
					stateTv.setText("获取认证状态失败");
				}
			});
		}
	}

	private void show(ApproveMessageBean bean) {
		if (bean.getStatus() != 200 || bean.getResponse() == null) {
			stateTv.setText(bean.getMessage());
			return;
		}
		int state = bean.getResponse().getStatus();
		stateTv.setText(state > 0 && state < STATES.length ? STATES[state] : "");
	}
}

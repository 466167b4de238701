/*
 * Edits the user's agency name: a save button in the title bar takes the typed text, shows a tip
 * and stays open when it is empty, and otherwise uploads it as "user[organization]" with the
 * "u_id" user id and finishes.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.util.AbStrUtil;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

public class UserSetting_Jgmc extends ActivityParent implements
		View.OnClickListener {
	private EditText usersetting_input;
	private TextView usersetting_hint;

	@Override
	public int setContentView() {
		return R.layout.usersetting_zy;
	}

	@Override
	public void afertOp() {
		title.setBackgroundColor(getResources().getColor(
				R.color.windows_backgorund_));
		title_content.setText("机构名称");
		setBacktoFinsh(R.drawable.blue_back);
		other.setText("保存");
		other.setTextColor(getResources().getColor(
				io.rong.imkit.R.color.white));
		other.setBackgroundResource(R.drawable.shape_btn_b);
		other.setPadding(10, 5, 10, 5);
		other.setOnClickListener(this);
		init();
		// Set after init, which binds the hint view.
		usersetting_hint.setText("填写自己所在的中介机构名称");
	}

	private void init() {
		usersetting_input=(EditText)findViewById(R.id.usersetting_input);
		usersetting_hint=(TextView)findViewById(R.id.usersetting_hint);
	}

	@Override
	public void onClick(View v) { 
		String input = usersetting_input.getText().toString();
		// Empty input shows a tip and keeps the activity open.
		if (AbStrUtil.isEmpty(input)) {
			Tools.showTip(UserSetting_Jgmc.this, "输入不能为空");
		} else {
			OhHttpParams params=new OhHttpParams();
			params.put("user[organization]", input); 
			params.put("user_id", Tools.getSharedPreferencesValues(activity, "u_id"));
			RequestInfo.upUserInfo(UserSetting_Jgmc.this, params, null);
			finish();
		}

	}

}

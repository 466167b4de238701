package com.velvavan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

/**
 * Account and security: the bound phone, with entries to change it and the password.
 */
public class AccountSecurityActivity extends ActivityParent implements View.OnClickListener {

	@Override
	public int setContentView() {
		return R.layout.activity_account_security;
	}

	@Override
	public void afertOp() {
		title_content.setText("账号与安全");
		findViewById(R.id.account_phone_lin).setOnClickListener(this);
		findViewById(R.id.account_password_lin).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		((TextView) findViewById(R.id.account_phone_tv)).setText(Tools.getSharedPreferencesValues(this, "u_phone"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.account_phone_lin:
			startActivity(new Intent(this, ChangePhoneActivity.class));
			break;
		case R.id.account_password_lin:
			startActivity(new Intent(this, ChangePasswordActivity.class));
			break;
		default:
			break;
		}
	}
}

package com.velvavan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

/**
 * Enters the intended study-abroad major; returns it as "abroadMajor".
 */
public class AbroadMajorActivity extends ActivityParent implements View.OnClickListener {
	private EditText majorEt;

	@Override
	public int setContentView() {
		return R.layout.activity_abroad_major;
	}

	@Override
	public void afertOp() {
		title_content.setText("留学专业");
		majorEt = (EditText) findViewById(R.id.abroad_major_et);
		majorEt.setText(Tools.getSharedPreferencesValues(this, "u_abzy"));
		findViewById(R.id.abroad_major_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String major = majorEt.getText().toString().trim();
		if (major.length() < 1) {
			Tools.showTip(activity, "请输入专业");
			return;
		}
		setResult(RESULT_OK, new Intent().putExtra("abroadMajor", major));
		finish();
	}
}

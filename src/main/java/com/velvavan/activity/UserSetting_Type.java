/*
 * Sets the user's type: tapping the student or adviser row shows that row's check mark, uploads
 * "学生" or "顾问" as "user[user_type]" with the user id from the "u_id" pref, and finishes. The save
 * button in the title bar stays hidden, so each choice takes effect on the tap itself.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

/****
 * 用户类型
 * 
 *
 */
public class UserSetting_Type extends ActivityParent implements View.OnClickListener,AdapterView.OnItemClickListener{
	private LinearLayout user_student;//学生
	private LinearLayout user_adviser;// 顾问
	private TextView checked_student;
	private TextView checked_adviser;
	@Override
	public int setContentView() {
		return R.layout.usertype;
	}

	@Override
	public void afertOp() {
		title.setBackgroundColor(getResources().getColor(
				R.color.windows_backgorund_));
		title_content.setText("用户类型");
		setBacktoFinsh(R.drawable.blue_back);
		// Hidden because each row saves on its own tap.
		other.setVisibility(View.GONE);
		other.setText("保存");
		other.setTextColor(getResources().getColor(
				io.rong.imkit.R.color.white));
		other.setBackgroundResource(R.drawable.shape_btn_b);
		other.setPadding(10, 5, 10, 5);
		other.setOnClickListener(this);
		user_student=(LinearLayout)findViewById(R.id.user_student);
		user_adviser=(LinearLayout)findViewById(R.id.user_adviser);
		checked_student=(TextView)findViewById(R.id.checked_student);
		checked_adviser=(TextView)findViewById(R.id.checked_adviser);
		user_student.setOnClickListener(this);
		user_adviser.setOnClickListener(this);
	}

	/**
	 * The empty body has no effect.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onClick(View v) {
		// Only the two row layouts get this listener, so each case marks its row, uploads its type
		// label and finishes.
		switch(v.getId()){
		case R.id.user_student:
			checked_student.setVisibility(View.VISIBLE);
			OhHttpParams params=new OhHttpParams();
			params.put("user[user_type]", "学生"); 
			params.put("user_id", Tools.getSharedPreferencesValues(activity, "u_id"));
			// No callback is passed, so the activity finishes without waiting for the reply.
			RequestInfo.upUserInfo(UserSetting_Type.this, params, null);
			finshTo();
			break;
		case R.id.user_adviser:
			checked_adviser.setVisibility(View.VISIBLE);
			OhHttpParams  adviserParams= new OhHttpParams();
			adviserParams.put("user[user_type]", "顾问"); 
			adviserParams.put("user_id", Tools.getSharedPreferencesValues(activity, "u_id"));
			RequestInfo.upUserInfo(UserSetting_Type.this, adviserParams, null);
			finshTo();
			break;
		
		}
	}
}

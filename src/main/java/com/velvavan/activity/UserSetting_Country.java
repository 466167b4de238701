/*
 * Shows study-abroad countries as TextView children of one layout, hiding the one already saved
 * under the "u_country" pref. Tapping any option stores its text in that pref, uploads it as
 * "user[country]" with the "u_id" user id, and finishes the activity.
 */
package com.velvavan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.util.AbStrUtil;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

public class UserSetting_Country extends ActivityParent implements
		View.OnClickListener{
	
	private LinearLayout user_lxcontrylist;
	private TextView userset_haschoosedcountry; 
	private String country;

	@Override
	public int setContentView() {
		return R.layout.user_lxcountry;
	}

	@Override
	public void  afertOp() {
		title.setBackgroundColor(getResources().getColor(
				R.color.windows_backgorund_));
		title_content.setText("留学国家");
		setBacktoFinsh(R.drawable.blue_back);
		init();
	}

	private void init() {
		user_lxcontrylist = (LinearLayout) findViewById(R.id.user_lxcontrylist);
		userset_haschoosedcountry = (TextView) findViewById(R.id.userset_haschoosedcountry); 
		// Read before hideOne, which uses this value to hide the saved option.
		country=Tools.getSharedPreferencesValues(UserSetting_Country.this, "u_country");
		if(!AbStrUtil.isEmpty(country)){
			userset_haschoosedcountry.setText(country);
		}
		hideOne();
	}

	@Override
	public void onClick(View v) {
		// 点击了该选项
		userset_haschoosedcountry.setText(((TextView)v).getText().toString());
		showAll();
		country=userset_haschoosedcountry.getText().toString();
		Tools.setSharedPreferencesValues(UserSetting_Country.this,
				"u_country", country);
		OhHttpParams params=new OhHttpParams();
		params.put("user[country]", country);
		params.put("user_id", Tools.getSharedPreferencesValues(activity, "u_id"));
		RequestInfo.upUserInfo(UserSetting_Country.this, params, null); // 上传留学国家
		// Runs after showAll so the newly chosen option and the child after it are hidden.
		hideOne();
		UserSetting_Country.this.finish();
	}

	private void showAll() {
		for (int i = 0; i < user_lxcontrylist.getChildCount(); i++) {
			  View v=user_lxcontrylist.getChildAt(i);
			  if(v instanceof TextView){
				  v.setVisibility(View.VISIBLE);
			  }
		}
	}

	private void hideOne() {
		// Also registers the click listener, so it must run at least once, as init does, before
		// any option responds.
		for (int i = 0; i < user_lxcontrylist.getChildCount(); i++) {
			  View v=user_lxcontrylist.getChildAt(i);
			  if(v instanceof TextView){
				  v.setOnClickListener(this);
				  if(!AbStrUtil.isEmpty(country)&&country.equals(((TextView)v).getText().toString())){ // 隐藏自己选中的
					  // All options are shown before hiding, so only the current match and the
					  // child right after it stay hidden.
					  showAll();
					  v.setVisibility(View.GONE);
					  user_lxcontrylist.getChildAt(i+1).setVisibility(View.GONE);
				  }
			  }
		}
	}
}

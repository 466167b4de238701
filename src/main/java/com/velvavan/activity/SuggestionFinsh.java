/*
 * Shows the screen that confirms a feedback submission. It restyles the inherited title bar and
 * back button, then fills three text views with HTML-formatted text, one of which shows the
 * feedback code taken from the launching intent.
 */
package com.velvavan.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.obbevio.util.AbViewUtil;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

public class SuggestionFinsh extends ActivityParent {
	private TextView suggestion_code ,suggestion_tips,suggestion_wz;
	/**
	 * Stays -1 when the intent has no "code" extra, and in that case -1 is what the screen shows
	 * as the feedback code.
	 */
	private int code=-1;
	@Override
	public int setContentView() {
		return R.layout.suggestionfinsh;
	}

	@Override
	public void afertOp() {
		title.setBackgroundResource(R.color.white);
		title_content.setText("反馈成功");
		titlebar.setBackgroundColor(Color.parseColor("#e9e9e9"));
		title_content.setTextColor(getResources().getColor(android.R.color.darker_gray));
		Drawable drawable= getResources().getDrawable(R.drawable.blue_back);
		// setCompoundDrawables draws a drawable only at its bounds, so the 20dp square has to be
		// set before the icon is attached.
		int IW=AbViewUtil.dp2px(this, 20);
		drawable.setBounds(0, 0, IW, IW);
		backto.setCompoundDrawables(drawable, null, null, null);
		suggestion_code=(TextView) findViewById(R.id.suggestion_code);
		suggestion_tips=(TextView) findViewById(R.id.suggestion_tips);
		suggestion_wz=(TextView) findViewById(R.id.suggestion_wzzh);
		if (getIntent().hasExtra("code")) {
			code = getIntent().getIntExtra("code", -1);
		}
		suggestion_wz.setText(Html.fromHtml("示例微信号:<font color='#FF0000'>example_wechat</big></strong></font>"));
		// The code is joined straight into the HTML string, so a missing extra shows as the red
		// number -1.
		suggestion_code.setText(Html.fromHtml("<html><strong><font>您的反馈提交成功!反馈码:<font color='#FF0000'>"+code+"</font></strong></font></html>"));
		suggestion_tips.setText(Html.fromHtml("<html><big>微信扫描二维码</big><strong><br><small>发送反馈码至微信,,将获得小千精心准备的红包!</small></html>"));
	}

}

/*
 * Shows a titled screen with an optional image and an embedded web view whose address comes from
 * the launching intent, and links page scripts back to native screens. afertOp reads the intent
 * extras once: "content" picks the page, "img" and "title" fill the header, and "share" turns the
 * title bar's spare icon into a share button for the loaded address. The back button walks the web
 * view's history before closing the screen. A script object registered as "javaop" lets the page
 * open a detail screen or reload itself.
 */
package com.velvavan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obbevio.util.AbViewUtil;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.LoadWeb;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.HashMap;
import java.util.Map;

public class AppRule extends ActivityParent {
	private LoadWeb content;
	private String url=null;
	private ImageView img;
	private Map<String,String> extraHeaders;
	private Dialog alertDialog;
	public LoadWeb getLoadWeb(){
		return content;
		
	}
	@Override
	public int setContentView() {
		return R.layout.apprule;
	}

	@Override
	public void afertOp() {
		setThemeColor(R.color._titlebar);
		title_content.setTextColor(getResources().getColor(R.color.themecolor));
		setBacktoFinsh(R.drawable.icon_return);
		
		// These headers are handed to the web view together with the page address, so each load
		// carries the client type and the stored client id.
		extraHeaders = new HashMap<String, String>();
		extraHeaders.put("Client-Type", RequestInfo.appType);
		extraHeaders.put("Client-Id",Tools.getSharedPreferencesValues(activity, "u_clientid")+"");
		
		img = (ImageView) findViewById(R.id.img);
		content = (LoadWeb) activity.findViewById(R.id.content_tv);
		if(activity.getIntent()!=null){
			if(getIntent().hasExtra("img")){
				img.setVisibility(View.VISIBLE);
				setImageViewRes(getIntent().getIntExtra("img", -1));
			}
			if(getIntent().hasExtra("title")){
				title_content.setText(activity.getIntent().getStringExtra("title"));
			}
			if(getIntent().hasExtra("content")){
				// A value with no "http" anywhere in it is taken as a file name inside the app's
				// assets, so "rule.html" gets the asset prefix in front of it; any value
				// containing "http" is loaded exactly as given.
				if(getIntent().getStringExtra("content").indexOf("http")<0){
					url="file:///android_asset/"+activity.getIntent().getStringExtra("content");
				}else{
					url=activity.getIntent().getStringExtra("content");
				}
				content.setExtraHeaders(extraHeaders);
				content.setUrl(url);
			}else{
				content.setVisibility(View.GONE);
			}
			if(getIntent().hasExtra("share")){
				LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) other_icon.getLayoutParams();
				layoutParams.width = AbViewUtil.dp2px(activity, 20);
				layoutParams.height = AbViewUtil.dp2px(activity, 20);
				other_icon.setLayoutParams(layoutParams);
				other_icon.setImageResource(R.drawable.white_share);
				
				other_icon.setOnClickListener(v->{
					
					// url stays null when the intent had no "content" extra, and a tap on the
					// share icon then does nothing.
					if(url!=null){
						
						showShare(activity, url, activity.getIntent().getStringExtra("sharetitle"),null);
					}
					
				});
				
			}
		}
		
		backto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(content.mWebView.canGoBack()){
					content.mWebView.goBack();	
				}else{
					finshTo();
				}
			}
		});
		content.setJavaToJs(new Object() {
			
			@JavascriptInterface
			public void item(final String num){
				// Script calls arrive on a background thread, so starting the screen is posted to
				// the UI thread; the number from the page becomes the "id" extra of the detail
				// screen.
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Intent intent=new Intent(AppRule.this, ZstqSpDetailActivity.class);
						intent.putExtra("id", num+"");
						startActivity(intent);
					}
				});
			}
			
			@JavascriptInterface
			public void error(){
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// Reloads the address chosen earlier in afertOp.
						content.setUrl(url);
					}
				});
			}
		}, "javaop");
		
	}
	
	
	public void setImageViewRes(int drawble){
		img.setImageResource(drawble);
	}
	
}

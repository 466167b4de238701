/*
 * Builds the settings screen. Each row opens a further screen or runs an action through one
 * onClick switch on the clicked view id, while the push switch has its own listener. afertOp binds
 * the views and listeners in init, and init then calls setDate to fill in the version, cache size,
 * login state and stored push choice. onResume repeats setDate, so returning from login or other
 * screens refreshes these values. One Dialog instance serves both cache clearing and logout, and
 * each branch rewrites the dialog's texts and accept listener before showing it.
 */
package com.velvavan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import cn.jpush.android.api.JPushInterface;

import com.obbevio.util.AbFileUtil;
import com.obbevio.util.AbImageUtil;
import com.obbevio.util.AbStrUtil;
import com.obbevio.util.AbViewUtil;
import com.gc.materialdesign.widgets.Dialog;
import com.velvavan.app.AppApplication;
import com.velvavan.db.Table_Local;
import com.velvavan.parent.ActivityParent;
import com.velvavan.statics.StaticSetting;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.utils.AppManagerUtil;
import com.velvavan.utils.Tools;
import com.velvavan.utils.UpdateManager;
import com.velvavan.utils.storage.StorageUserUtil;

import io.rong.imkit.RongIM;

import java.io.File;

/*
 * 应用设置
 */
public class AppSet extends ActivityParent implements View.OnClickListener {

	private TextView set_about,set_recommend, save, set_help,app_code, set_islogin,
			appset_showtvsize,appset_icon1,set_yqm;
	private LinearLayout set_lin_update, set_lin_us, set_lin_clear,set_lin_textset,
			set_lin_islogin,set_lin_sharetolist,set_lin_help,set_lin_yqm,set_lin_suggestion;
	private SwitchView oc_pushmessage;
	private Button retreat_login_btn;
	private boolean isLogin = false,istologon=false;;
	private Dialog dialog;
	/**
	 * Icon view ids, matched by index with the drawables in xzRid; afertOp loops over this array's
	 * length, so only that many leading entries of xzRid are applied.
	 */
	private int[] xzIcon= new int[]{R.id.appset_icon3,R.id.appset_icon4,
			R.id.appset_icon5,R.id.appset_icon7,R.id.appset_icon8,R.id.appset_icon9,
			R.id.appset_icon10,R.id.appset_icon11,R.id.appset_icon12,};
	private int[] xzRid = new int[]{R.drawable.setup_clean,R.drawable.setup_inform,
			R.drawable.setup_help,R.drawable.setup_inform,R.drawable.setup_version,
			R.drawable.set_plushm,R.drawable.setup_about,R.drawable.set_share,R.drawable.set_us,R.drawable.set_yqm,R.drawable.suggestion};
	@Override
	public int setContentView() {
		return R.layout.appset;
	}

	@Override
	public void afertOp() {
		title.setBackgroundColor(getResources().getColor(io.rong.imkit.R.color.white));
		title_content.setText("设置");
		setBacktoFinsh(R.drawable.blue_back);
		init();
		for (int i = 0; i < xzIcon.length; i++) {
			AbImageUtil.setTextViewDrableLeft(AppSet.this, (TextView)findViewById(xzIcon[i]), 20, xzRid[i]);
		}
	}

	private void init() {
		retreat_login_btn = (Button)findViewById(R.id.retreat_login_btn);
		appset_icon1 = (TextView)findViewById(R.id.appset_icon1);
		save = (TextView) findViewById(R.id.save);
		app_code = (TextView) findViewById(R.id.app_code);
		set_islogin = (TextView) findViewById(R.id.set_islogin);
		set_lin_update = (LinearLayout) findViewById(R.id.set_lin_update);
		set_lin_us = (LinearLayout) findViewById(R.id.set_lin_us);
		set_lin_clear = (LinearLayout) findViewById(R.id.set_lin_clear);
		set_lin_islogin = (LinearLayout) findViewById(R.id.set_lin_islogin);
		set_lin_textset = (LinearLayout) findViewById(R.id.set_lin_textset);
		set_lin_sharetolist = (LinearLayout) findViewById(R.id.set_lin_sharetolist);
		set_lin_help = (LinearLayout)findViewById(R.id.appset_help);
		set_lin_yqm = (LinearLayout)findViewById(R.id.set_lin_yqm);
		set_lin_suggestion = (LinearLayout)findViewById(R.id.set_lin_suggestion);		
		oc_pushmessage = (SwitchView) findViewById(R.id.oc_pushmessage);
		appset_showtvsize = (TextView)findViewById(R.id.appset_showtvsize);
		set_help = (TextView)findViewById(R.id.set_help);
		set_recommend = (TextView)findViewById(R.id.set_recommend);
		set_about = (TextView)findViewById(R.id.set_about);
		set_yqm = (TextView)findViewById(R.id.set_yqm);
		set_lin_update.setOnClickListener(this);
		set_lin_us.setOnClickListener(this);
		set_lin_clear.setOnClickListener(this);
		set_lin_islogin.setOnClickListener(this);
		set_lin_textset.setOnClickListener(this);
		oc_pushmessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// The switch's new state decides whether JPush resumes or stops. It is saved under
				// "push" in the "user_set" preferences so setDate can restore it, and it is
				// announced on the RxBus PUSH_ON_OFF channel.
				boolean isOpened = oc_pushmessage.isOpened();
				if(isOpened){
					 JPushInterface.resumePush(AppSet.this);	 
				}else{
					 JPushInterface.stopPush(AppSet.this);
				}
				Tools.getSharedPreferences(AppSet.this, "user_set").edit().putBoolean("push", isOpened).commit();
				RxBus.getInstance().post(StaticSetting.PUSH_ON_OFF, 1125);
			}
		});
		set_lin_help.setOnClickListener(this); 
		set_lin_yqm.setOnClickListener(this); 
		set_lin_suggestion.setOnClickListener(this);
		set_lin_sharetolist.setOnClickListener(this); 
		retreat_login_btn.setOnClickListener(this); 
		int width = AbViewUtil.dp2px(activity, 30);
		setDate();
		dialog = new Dialog(activity, "是否退出", "是否退出登录?");
	}
	// 给TextView右侧设置指定大小的图标
	public static void setTextViewDrableRight(Context activity,TextView tv, int wh, int drableRid) {
		// Scales the drawable to a square wh dp on each side, so wh 20 gives bounds of dp2px(20)
		// by dp2px(20). It is set as the right compound drawable, and any left, top or bottom
		// drawables on tv are replaced with none.
		Drawable drawable = activity.getResources().getDrawable(drableRid);
		int width = AbViewUtil.dp2px(activity, wh);
		drawable.setBounds(0, 0, width, width);
		tv.setCompoundDrawables(null, null, drawable, null);
	}
	private void setDate() {
		app_code.setText(Tools.getAppVersionName(activity));
		try {
			// The download cache folder is measured again for the label and the size is shown with
			// an "M" suffix. A size of zero shows the no-cache text instead, and an exception
			// leaves the label unchanged.
			if(Tools.getFolderSize(new File(AbFileUtil.getCacheDownloadDir(activity)))==0){
				save.setText("暂无缓存");
			}else{
				save.setText(Tools.getFolderSize(new File(AbFileUtil.getCacheDownloadDir(activity))) + "M");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Login state is derived only from whether the "Token" preference is empty.
		if(AbStrUtil.isEmpty(Tools
				.getSharedPreferencesValues(activity, "Token"))){
			isLogin=false;
		}else{
			isLogin=true;
		}

		if (!isLogin) {
			retreat_login_btn.setText("登录");
		} else {
			retreat_login_btn.setText("退出登录");
		}
		// The switch is moved only when a push choice was saved before, so a first visit keeps the
		// layout's default state.
		if (Tools.getSharedPreferences(this, "user_set").contains("push")) {
			oc_pushmessage.toggleSwitch(Tools.getSpBooleanValues(this, "user_set",
					"push"));
		}
		fontChang(null);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.set_lin_islogin:
			startActivity(new Intent(this,
					AccountSecurityActivity.class));
			break;
		case R.id.set_lin_clear:
			// The dialog is shared with the logout branch, so its texts and accept listener must
			// be set again here before it is shown.
			dialog.setTitle("清理缓存");
			dialog.setMessage("是否清空缓存数据?");
			dialog.setAcceptText("确定");
			dialog.setCancelText("取消");
			dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();

					try {
						// Row deletion and file clearing run on a worker thread, and the label and
						// tip go back through runOnUiThread because views may only be touched on
						// the main thread. The catch below covers only creating and starting the
						// thread, not errors thrown inside run.
						new Thread() {
							public void run() {
								// One Table_Local is pointed at each table in turn with
								// setThis_Table, so every table named here is emptied by delAll
								// before the download files are cleared.
								final Table_Local local = new Table_Local(
										activity, "sc");
								local.delAll();
								local.setThis_Table("sct");
								local.delAll();
								local.setThis_Table("near");
								local.delAll();
								local.setThis_Table("neart");
								local.delAll();
								local.setThis_Table("pushsave");
								local.delAll();
								AbFileUtil.clearDownloadFile();
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										save.setText("暂无缓存");
										Tools.showTip(AppSet.this, "清理完成");
									}
								});
							};

						}.start();
					} catch (Exception e) {
						e.printStackTrace();
						Tools.showTip(AppSet.this, "清理失败");
					}

				}
			});
			dialog.show();
			break;
		case R.id.appset_help:
			Intent intent = new Intent(this,
					AppRule.class);
			intent.putExtra("content", "https://www.appsite.example/app/usinghelp");
			intent.putExtra("title", "使用帮助");
			startAnimActivity(intent);
			break;
		case R.id.set_lin_update:
			open();
			break;
		case R.id.set_lin_textset:	//字体大小
			startAnimActivity(new Intent(this, TextSet.class));
			break;
		case R.id.set_lin_sharetolist:
			Intent intent1 = new Intent(this, ShareToList.class);
			startAnimActivity(intent1);
			break;
		case R.id.set_lin_suggestion:   //意见反馈
			Intent intent5=new Intent(activity, NewSuggestion.class);
			startAnimActivity(intent5);
			break;
		case R.id.set_lin_us:	//关于我们
			Intent i = new Intent(this, AppRule.class);
			i.putExtra("content", "https://www.appsite.example/app/about");
			i.putExtra("title", "关于我们");
			startAnimActivity(i);
			break;
		case R.id.set_lin_yqm:	//填写邀请码
			Intent intent2 = new Intent(this, WriteYQM.class);
			startAnimActivity(intent2);
			break;
		case R.id.retreat_login_btn:
			// When logged out, the button opens Login and the screen is added to
			// AppApplication.activitielist. istologon records that this screen started the login,
			// so finish later resets MainActivity.changNum.
			if (!isLogin) {
				Intent intent4 = new Intent(this, Login.class);
				istologon=true;
				AppApplication.activitielist.add(activity);
				startActivity(intent4);
				overridePendingTransition(R.anim.right_in, R.anim.alpha_out);
			} else {
				dialog.setTitle("退出登录");
				dialog.setMessage("是否退出登录?");
				dialog.setAcceptText("确定");
				dialog.setCancelText("取消");
				dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.cancel();
						// Logout runs in this order: listeners are told over RxBus, the RongIM
						// session is closed, the JPush alias is dropped and all activities are
						// finished. Stored user data is then wiped and the button is reset, so
						// this screen reads as logged out.
						RxBus.getInstance().post(StaticSetting.LONG_OUT, v);

						// 退出融云
						if (RongIM.getInstance() != null) {
							RongIM.getInstance().logout();
						}
					
						// 退出推送注册
						JPushInterface.deleteAlias(AppSet.this, 232131);

						// 移除所有的activitiy
						AppManagerUtil.getAppManager().finishAllActivity();

						// 清空用户存储数据
						StorageUserUtil.clean(activity);
						
						Tools.setXmlCanchsValues(activity, "uploadinfo", "");
						Tools.setXmlCanchsValues(activity, "firstshow", "");
						Tools.clearUserXml(activity);

						retreat_login_btn.setText("登录");
						isLogin = false;
					}
				});
				dialog.show();
			}
			break;
		default:
			break;
		}

	}



	
	@Override
	protected void onResume() {
		super.onResume();
		// app_code is assigned in init, so this check skips setDate until the views have been
		// bound.
		if(app_code!=null){
			setDate();
		}
	}

	private void open() {
		UpdateManager.getUpdateManager().checkAppUpdate(this, true);
	}



	@Override
	public void finish() {
		super.finish();
		if(istologon)
		MainActivity.changNum=0;
	}
	
}

/*
 * Shows one article or post in a WebView with a native bottom bar for collecting, sharing,
 * commenting and a font and dislike popup. The page and the native side call each other in both
 * directions: the page calls the object registered as "javaop", and native code runs htmlMethod.*
 * functions through opJS. The current item id, contentType, wzEntity, the list of collected ids
 * and the load_id stack are shared by the toolbar handlers, the JS callbacks and back navigation.
 * init has a required order: setBar must run before the intent is read, because the intent
 * handling shows and hides tool_bar. getScInfo must create table_ScOp before delWzEntity writes to
 * it.
 */
package com.velvavan.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatHelper;

import com.obbevio.adapter.AbViewPagerAdapter;
import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbAppUtil;
import com.obbevio.util.AbImageUtil;
import com.obbevio.util.AbStrUtil;
import com.obbevio.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.velvavan.data.Data;
import com.velvavan.db.Table_Local;
import com.velvavan.entity.PlEntity;
import com.velvavan.entity.SchoolEntity;
import com.velvavan.entity.WzEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyPopWindows;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.statics.StaticSetting;
import com.velvavan.utils.Tools;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.wj.photoview.HackyViewPager;
import com.wj.photoview.PhotoView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WzDetail extends ActivityParent implements OnClickListener,EmojiconGridFragment.OnEmojiconClickedListener,EmojiconsFragment.OnEmojiconBackspaceClickedListener{
	private MyPopWindows popWindows;
	    /**
	     * Used as the request code when starting Login, and onActivityResult compares the result
	     * code against this same value.
	     */
	    public static int RESTARTWEB=1202;
		private WzEntity wzEntity;
		private WebView web;
		private WebSettings setting;
		private LinearLayout f_sc,f_share,f_gray_back,tool_bar,d_pl;
		private TextView t_sc,t_pl,d_t_share,t_more,d_t_wpl,d_t_plnum;
		/**是否收藏*/
		private boolean isCollect=false;	
		/** 是否更新数据 */
		private boolean isCount=false;
		/** 网页请求头 */
		private Map<String, String> extraHeaders;
		/**0代表文章 1代表帖子*/
		private int contentType=-1;
		private ProgressBar progressBar;
		/**记录网页链接*/
		private String url;
		/**记录收藏文章的id*/
		private ArrayList<String> arrayList=new ArrayList<>();
		/**
		 * Only created in getScInfo, which runs only when the intent carries contentType. Its
		 * active table is switched between history ("near"/"neart") and collection ("sc"/"sct")
		 * before each write.
		 */
		private Table_Local table_ScOp;
		/** 弹出窗口 */
		private View popContentView,plPopContentView;
		/** 选择字体大小的id */
		private int []font_ids={R.id.wz_fontsize0,R.id.wz_fontsize1,R.id.wz_fontsize2,R.id.wz_fontsize3};
		/** 本页面标题*/
		private String title;
		/**
		 * Stays empty until setFontSize first builds the popup. changeListener indexes it in the
		 * same order as font_ids.
		 */
		private CheckBox []cks=new CheckBox[4];
		private boolean isScroll=false;
		private Dialog alertDialog;
		/** 网页是否加载错误*/
		private boolean isError=false;
		/**
		 * A stack of item ids. init pushes the launch id, and webGoback pops the top and restores
		 * the item below it.
		 */
		private ArrayList<String> load_id=new ArrayList<>();
		private View wz_write_pl;
		/**
		 * Set only in the "duib" comparison mode. The other and other_icon buttons read it to add
		 * the school to SchoolsDiffActivity.chooseds.
		 */
		private SchoolEntity sc_entity;
		/** 表情符 */
		private EmojiconsFragment emojiconsFragment;
		
		@Override
		public int setContentView() {
			return R.layout.webview;
		}

		private String id;
		private View emjons;
		/**
		 * Styles the title bar, then sends both back views through one handler that mirrors
		 * onKeyDown, before init builds the page.
		 */
		@Override
		public void afertOp() {
			super.title.setBackgroundColor(getResources().getColor(io.rong.imkit.R.color.white));
			titlebar.setBackgroundColor(Color.parseColor("#e9e9e9"));
			setBacktoFinsh(R.drawable.blue_back);
			// After a load error the screen closes outright. Otherwise back walks the WebView
			// history first and closes only when there is nothing to go back to.
			OnClickListener listener=new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 隐藏软件盘
					if (wz_write_pl != null) {
						InputMethodManager imm = (InputMethodManager) WzDetail.this
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								wz_write_pl.getWindowToken(), 0);
					}
					if(isError){
						finshTo();
					}else{
						if(web.canGoBack()){
							webGoback();
						}else{
							finshTo();
						}
					}
				}
			};
			backto.setOnClickListener(listener);
			lin_back.setOnClickListener(listener);
			init();
		}
		
		/**
		 * Reads the launch intent to load the URL and set up the mode: contentType, the item id,
		 * answer wording, a passed-in entity, or school comparison. It also starts the detail
		 * request that fills the toolbar.
		 */
		private void init() {
			setBar();
			// These headers go with every loadUrl call in this class, including in-place
			// navigation from shouldOverrideUrlLoading and reloads from javaop.error.
			extraHeaders = new HashMap<String, String>();
			extraHeaders.put("Client-Type", RequestInfo.appType);
			// Concatenating with an empty string turns a missing client id into the text "null"
			// instead of passing null.
			extraHeaders.put("Client-Id", Tools.getSharedPreferencesValues(activity, "u_clientid")+"");
			web=(WebView) findViewById(R.id.webView);
			progressBar=(ProgressBar) findViewById(R.id.progressBar);
			wz_write_pl=findViewById(R.id.wz_write_pl);
			emjons=findViewById(R.id.emojicons);
			web.setFocusable(true);
			web.setLongClickable(false);
			// The clients and the "javaop" interface are installed before the first loadUrl, so
			// callbacks from the first page are handled.
			setWeb();
			if(getIntent()!=null&&getIntent().hasExtra("url")){
				if(getIntent().hasExtra("title")){
					title=getIntent().getStringExtra("title");
					title_content.setText(title);
				}
				url=getIntent().getStringExtra("url");
				web.loadUrl(url,extraHeaders);
				Intent intent=getIntent();
				if(intent.hasExtra("contentType")){
					contentType=getIntent().getIntExtra("contentType", -1);
					// Loads the collected ids before any detail response arrives, so delWzEntity
					// can mark the collect button with arrayList.contains(id).
					getScInfo();
				}
				if(intent.hasExtra("scroll")){
					isScroll=true;
				}
				if(intent.hasExtra("id")){
					id= intent.getStringExtra("id");
					// The launch id is the bottom of the back-navigation stack.
					load_id.add(id);
					tool_bar.setVisibility(View.VISIBLE);
				}
				if(intent.hasExtra("webtype")){
					d_t_wpl.setHint("回答...");
				}
				if(intent.hasExtra("wzentity")){
					try {
						// The passed entity is shown at once. The refresh below displays the
						// server copy through delWzEntity but, unlike the else branch, does not
						// store it in the wzEntity field.
						wzEntity=(WzEntity) getIntent().getSerializableExtra("wzentity");
						delWzEntity(wzEntity);
						OhStringCallbackListener responseListener=new OhStringCallbackListener() {
							
							@Override
							public void onSuccess(String content) {
								delWzEntity(Data.jxNew(content));
							}
							@Override
							public void onFinish() {
								
							}
							@Override
							public void onFailure(int statusCode, String content, Throwable error) {
								
							}
						};
						// A contentType of 0 asks for article detail. Any other value, including
						// the default -1, asks for post detail.
						if(contentType==0){
							RequestInfo.getOneWzDetail(activity, id, responseListener);
						}else{
							RequestInfo.getOneTzDetail(activity, id, responseListener);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					OhStringCallbackListener responseListener=new OhStringCallbackListener() {
						
						@Override
						public void onSuccess(String content) {
							wzEntity=Data.jxNew(content);
							delWzEntity(wzEntity);
						}
						@Override
						public void onFinish() {
							
						}
						@Override
						public void onFailure(int statusCode, String content, Throwable error) {
							
						}
					};
					if(contentType==0){
						RequestInfo.getOneWzDetail(activity, id, responseListener);
					}else{
						RequestInfo.getOneTzDetail(activity, id, responseListener);
					}
				}
				// School comparison mode. sc_entity is read right after this, so the "entity"
				// extra is expected alongside "duib".
				if(intent.hasExtra("duib")){
					if(intent.hasExtra("entity")){
						sc_entity=(SchoolEntity) getIntent().getSerializableExtra("entity");
					}
					tool_bar.setVisibility(View.GONE);
					title_content.setText(sc_entity.getName());
					// The button is sized to a 25 dp square with a right margin of a third of it.
					// At density 2 that gives 50 px and a margin of 16 px, using integer division.
					int wh=AbViewUtil.dp2px(activity, 25);
					LinearLayout.LayoutParams layoutParams=(android.widget.LinearLayout.LayoutParams) other.getLayoutParams();
					layoutParams.width=wh;
					layoutParams.height=wh;
					layoutParams.rightMargin=wh/3;
					other.setLayoutParams(layoutParams);
					other.setBackgroundResource(R.drawable.adddb);
					// Already chosen schools are matched by name here to show the filled icon,
					// while onClick checks for duplicates by id through isHas.
					for (int i = 0; i < SchoolsDiffActivity.chooseds.size(); i++) {
						if(SchoolsDiffActivity.chooseds.get(i).getName().equals(sc_entity.getName())){
							other.setBackgroundResource(R.drawable.adddb_);
							break;
						}
					}
					wh=AbViewUtil.dp2px(activity, 20);
					layoutParams=(android.widget.LinearLayout.LayoutParams) other_icon.getLayoutParams();
					layoutParams.width=wh;
					layoutParams.height=wh;
					layoutParams.rightMargin=wh/3;
					other_icon.setLayoutParams(layoutParams);
					other_icon.setImageResource(R.drawable.school_share);
					other_icon.setOnClickListener(this);
					other.setOnClickListener(this);
				}
			}
			// fontChang is empty in this class, so this call does nothing here.
			fontChang(null);
			// The fragment must exist before addBq, which places this instance into the emojicons
			// container.
			emojiconsFragment = EmojiconsFragment.newInstance(false);
			addBq();
		}	
		
		/**
		 * Applies a detail entity to the UI: share button, comment count, collect state and title
		 * text. It also records the item in local history and reports the read to the server. A
		 * null entity leaves everything unchanged.
		 */
		private void delWzEntity(WzEntity wzEntity) {
			if(wzEntity!=null){
				AppSet.setTextViewDrableRight(activity, other, 15, R.drawable.detail_share);
				other.setOnClickListener(otherClick);
				try {
					// setText is wrapped so that a failing count value does not stop the steps
					// below.
					d_t_plnum.setText(wzEntity.getPlNum());
				} catch (Exception e) {
					e.printStackTrace();
				}										
				if(arrayList.contains(id)){
					t_sc.setSelected(true);
					isCollect=true;
				}
				// For posts the title shows the answer count. For example, a count of "7" gives
				// "7人回答". Articles get an empty title.
				if(contentType==1){
					title_content.setText(wzEntity.getPlNum()+"人回答");
				}else{
					title_content.setText("");
				}
				if(wzEntity!=null){
					// Posts go to the "neart" history table with the DEFAULT max size, and
					// articles go to "near". addSc then stores the visit there.
					if(contentType==1){
						table_ScOp.setThis_Table("neart");
						table_ScOp.setMaxSize(Table_Local.DEFAULT);
					}else{
						table_ScOp.setThis_Table("near");
					}
					table_ScOp.addSc(wzEntity);
					// The read record is sent only when a user id is stored.
					// StaticSetting.item_type[contentType] needs contentType to be a valid index.
					if(Tools.getSharedPreferencesValues(WzDetail.this, "u_id")!=null){
						OhHttpParams params=new OhHttpParams();
						params.put("type", StaticSetting.item_type[contentType]);
						params.put("item_id", id);
						params.put("user_id", Tools.getSharedPreferencesValues(WzDetail.this, "u_id"));
						RequestInfo.addToReadList(WzDetail.this, params, null);
					}
					// Switching back to the collection table is required, because the collect
					// branch of clickListener later calls addSc on this same object.
					table_ScOp.setThis_Table("sc");		
					if(contentType==1){
						table_ScOp.setThis_Table("sct");
					}
				}
			}
		}
		
		/**
		 * 改变字体
		 * @param intent
		 */
		@Override
		public void fontChang(Intent intent){
			
		}
		
		/**
		 * Creates the local table on "sc", or "sct" for posts, and copies every stored entity id
		 * into arrayList. arrayList is the in-memory membership set for the collect button.
		 */
		private void getScInfo() {
			table_ScOp=new Table_Local(this, "sc");	
			if(contentType==1){
				table_ScOp.setThis_Table("sct");
			}
			ArrayList<WzEntity> wzEntities=table_ScOp.selectAll();
			if(wzEntities.size()>0){
				for (int i = 0; i < wzEntities.size(); i++) {
					arrayList.add(wzEntities.get(i).getId());
				}
			}
		}
		
		/** 设置底bar */
		private void setBar() {
			// Looks up the toolbar views and gives each text a left icon. The icon is 15 dp, or 10
			// dp when the screen is wider than 720 px, so a 1080 px wide screen gets the smaller
			// icon.
			tool_bar=(LinearLayout) findViewById(R.id.tool_bar);
			f_sc=(LinearLayout) findViewById(R.id.d_sc);
			f_share=(LinearLayout) findViewById(R.id.d_share);
			f_gray_back=(LinearLayout) findViewById(R.id.f_gray_back);
			d_pl=(LinearLayout) findViewById(R.id.d_pl);
			t_sc=(TextView) findViewById(R.id.d_t_sc);
			t_more=(TextView) findViewById(R.id.d_t_more);
			t_pl=(TextView) findViewById(R.id.d_t_pl);
			d_t_share=(TextView) findViewById(R.id.d_t_share);
			d_t_plnum=(TextView) findViewById(R.id.d_t_plnum);
			d_t_wpl=(TextView) findViewById(R.id.d_t_wpl);
			int wh=AbViewUtil.dp2px(this, 15);
			if(Tools.getScreenWH(this)[0]>720){
				wh=AbViewUtil.dp2px(this, 10);
			}
			AbImageUtil.setTextViewDrableLeft(this, t_pl, wh, R.drawable.t_pl);
			AbImageUtil.setTextViewDrableLeft(this, t_sc, wh, R.drawable.selector_d_sc);
			AbImageUtil.setTextViewDrableLeft(this, t_more, wh, R.drawable.t_more);
			AbImageUtil.setTextViewDrableLeft(this, d_t_share, wh, R.drawable.selector_d_share);
			f_sc.setOnClickListener(clickListener);
			f_share.setOnClickListener(clickListener);
			f_gray_back.setOnClickListener(clickListener);
			t_more.setOnClickListener(clickListener);
			d_t_wpl.setOnClickListener(clickListener);
			d_pl.setOnClickListener(clickListener);
		}
		
		/**
		 * Sharing goes through the page: htmlMethod.shareToZone is expected to call
		 * javaop.shareToZone back with the URL to share.
		 */
		OnClickListener otherClick=new OnClickListener() {				
				@Override
				public void onClick(View v) {
					opJS("htmlMethod.shareToZone()", null);
				}
		};
		
		/**
		 * Handles the bottom bar. Every case except share falls through to the isCount check.
		 * Share returns early.
		 */
		OnClickListener clickListener=new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.d_t_wpl://文章 自己写评论
					setWzPl(null,0);
					break;
				// The button alternates. The first tap scrolls the page to the comments and marks
				// the button selected, and the next tap scrolls back to the top.
				case R.id.d_pl://评论 选中则回到顶部 否则滚动到评论
					if(d_pl.isSelected()){
						opJS("htmlMethod.scrollToTop()",null);
					}else{
						opJS("htmlMethod.scrollToPost()",null);
					}
					d_pl.setSelected(d_pl.isSelected()?false:true);
					break;
				case R.id.d_sc://文章 收藏
					// The toggle updates the UI first. The local table, arrayList and the server
					// request then follow the new state.
					isCollect=!isCollect;
					t_sc.setSelected(isCollect);
					if(!isCollect){//取消收藏
						// removeItem deletes the first matching id from the table and the list.
						// The remove(Object) call that follows drops a remaining copy if there is
						// one, and does nothing otherwise.
						for (int i = 0; i < arrayList.size(); i++) {
							if(arrayList.get(i).equals(""+id)){
								removeItem(i);
								break;
							}
						}
						Tools.showTip(WzDetail.this, "取消收藏");
						arrayList.remove(""+id);
						OhHttpParams params=new OhHttpParams();
						params.put("item_type", StaticSetting.item_type[contentType]);
						params.put("item_id", id);
						params.put("user_id", Tools.getSharedPreferencesValues(WzDetail.this, "u_id"));
						RequestInfo.delScListOne(WzDetail.this, params, responseListener);
					}else{
						Tools.showTip(WzDetail.this,"收藏成功");
						// The local copy is only written once a detail entity has loaded. The
						// server add request is sent either way.
						if(wzEntity!=null){
							arrayList.add(id);
							table_ScOp.addSc(wzEntity);
						}
						OhHttpParams params=new OhHttpParams();
						params.put("item_type", StaticSetting.item_type[contentType]);
						params.put("item_id", id);
						params.put("user_id", Tools.getSharedPreferencesValues(WzDetail.this, "u_id"));
						RequestInfo.addToScList(WzDetail.this, params, responseListener);
					}			
					isCount=false;
					break;
				default:
					break;
				case R.id.d_share:// 文章 分享
					opJS("htmlMethod.shareToZone()",null);
					return;
				case R.id.d_t_more:
					setFontSize();
					break;
				}
				
				if(isCount){
					setNum();
				}
			}
		};
		
		/** 监听选择按钮的动作 */
		OnCheckedChangeListener changeListener=new OnCheckedChangeListener() {
			
			// Makes the four size boxes act as one choice: checking a box unchecks the others, and
			// unchecking the last checked box re-checks it. When the choice moves from box 1 to
			// box 2, the re-entrant calls for box 1 count only two other unchecked boxes, which is
			// less than 3, so box 1 stays off. Each checked box broadcasts "fontchang" with its
			// index.
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				int checkPosition=-1;
				for(int i=0;i<cks.length;i++){
					if(cks[i].getId()==buttonView.getId()){
						checkPosition=i;
						break;
					}
				}
				if(isChecked){
					for (int i = 0; i < cks.length; i++) {
						if(checkPosition!=i){
							cks[i].setChecked(false);
						}
					}
				}else{
					 int num=0;
					 for (int i = 0; i < cks.length; i++) {
						 if(!cks[i].isChecked()&&i!=checkPosition){
							 num++;
						 }
					 }
					 // The count is taken over the other boxes. If all 3 others are off, this box
					 // was the only one on, so it is turned back on. That re-check fires the
					 // listener again with isChecked true and sends the broadcast.
					 if(num>=cks.length-1){
						 buttonView.setChecked(true);
					 }
				}
				if(checkPosition>=0&&isChecked){
					Intent intent=new Intent("fontchang");
					intent.putExtra("fonttype", checkPosition);
					sendBroadcast(intent);
				}
			}
		};
		
		
		/**
		 * Opens the comment bar as a reply to the given comment. It is reached from javaop.reply_,
		 * and its outside area is transparent and ignores taps. Login is checked through the
		 * "isLogin" flag, while setWzPl checks for a stored u_id. On success it asks the page to
		 * render the reply with htmlMethod.reply(json,1).
		 */
		private void setWzDetailPl(PlEntity plEntity){
			wz_write_pl.setVisibility(View.VISIBLE);			
			// A click listener on the panel makes it clickable, so taps on it are consumed instead
			// of reaching the views beneath.
			findViewById(R.id.wz_lin_back).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
				}
			});
			final View wz_set_outslide=wz_write_pl.findViewById(R.id.wz_set_outslide);	
		    wz_set_outslide.setBackgroundResource(android.R.color.transparent);			
			wz_set_outslide.setOnClickListener(null);
			wz_set_outslide.setClickable(false);
			wz_set_outslide.setVisibility(View.VISIBLE);		
			final TextView wz_inputpl=(TextView) wz_write_pl.findViewById(R.id.wz_inputpl);
			if(plEntity!=null){
				wz_inputpl.setHint("回复 "+plEntity.getUsername());				
			}
			wz_inputpl.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View v) {
					wz_write_pl.findViewById(R.id.emojicons).setVisibility(View.GONE);
				}
			});
			final Button wz_write_bq=(Button) wz_write_pl.findViewById(R.id.writepl_bq);
			wz_write_bq.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Unselected opens the emoji panel, and selected hides it and brings back the
					// keyboard. The selected flag is flipped after either branch.
					if(wz_write_bq.isSelected()==false){
						openBq();
					}else{				
						emjons.setVisibility(View.GONE);
						AbAppUtil.showSoftInput(activity,wz_inputpl);
					}
					wz_write_bq.setSelected(!wz_write_bq.isSelected());
				}
			});
			final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
			final Button wz_write_sina=(Button) wz_write_pl.findViewById(R.id.writepl_send);
			wz_write_sina.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
							if(!Tools.getSpBooleanValues(activity, "user", "isLogin")){
								Tools.showTip(WzDetail.this, "请登录");
								Intent intent=new Intent(WzDetail.this,Login.class);
								startActivityForResult(intent, RESTARTWEB);
								AbAppUtil.closeSoftInput(activity, wz_inputpl);
							}else {
								final String pl = wz_inputpl.getText().toString();
								if (AbStrUtil.isEmpty(pl)) {
									Tools.showTip(WzDetail.this, "评论不能为空");
								} else {
									wz_inputpl.setText("");
									if (!getIntent().hasExtra("webtype")) {
										wz_inputpl.setHint("写评论...");
									} else {
										wz_inputpl.setHint("回答...");
									}									
									OhHttpParams params = new OhHttpParams();
									params.put("item_type",
											StaticSetting.item_type[contentType]);
									params.put("item_id", id);
									params.put("user_id", Tools.getSharedPreferencesValues(
											WzDetail.this, "u_id"));
									params.put("content", pl);
									// The reply's parent comes from the entity parsed by
									// javaop.reply_.
									params.put("parent_id", plEntity.getParent_id());
									RequestInfo.pushPL(WzDetail.this, params,
											new OhStringCallbackListener() {

												@Override
												public void onSuccess(
														String content) {
													// The JSON is built locally to mirror the saved
													// record. Only the id comes from the server, at
													// response.record.id, and the page can show the
													// reply without reloading.
													JSONObject jsonObject = new JSONObject();
													try {
														jsonObject.putOpt(
																"parent_id", plEntity.getParent_id());
														jsonObject.putOpt("item_id", id);													
														jsonObject.putOpt(
																"id",
																new JSONObject(content)
																		.getJSONObject("response")
																		.getJSONObject("record")
																		.get("id"));																	
														jsonObject.putOpt("creator_id",
																Tools.getSharedPreferencesValues(WzDetail.this,
																		"u_id"));
														jsonObject.putOpt("creator_name",
																Tools.getSharedPreferencesValues(WzDetail.this,
																		"u_name"));
														jsonObject.putOpt("creator_avatar",
																Tools.getSharedPreferencesValues(WzDetail.this,
																		"u_icon"));
														jsonObject.putOpt("item_type", StaticSetting.item_type[contentType]);
														jsonObject.putOpt("created_at", df.format(new Date()));
														jsonObject.putOpt("content", pl);
													} catch (JSONException e) {
													   e.printStackTrace();
													}
													opJS("htmlMethod.reply(" + jsonObject.toString()+",1);",null);
													AbAppUtil.closeSoftInput(activity,wz_inputpl);															
											}

											@Override
											public void onFinish() {

											}

											@Override
											public void onFailure(
													int statusCode,
													String content,
													Throwable error) {

											}});
								}
							}
						}
			});
		   
		}
		
		/**
		 * Shows the comment bar and keyboard. type 0 is a new top-level comment with a null
		 * plEntity, sent from the toolbar or javaop.post. type 1 is a reply from javaop.reply.
		 * Without a stored u_id it opens Login with RESTARTWEB instead.
		 */
		private void setWzPl(final PlEntity plEntity,final int type) {
			if(AbStrUtil.isEmpty(Tools.getSharedPreferencesValues(this, "u_id"))){
				Tools.showTip(this, "请登录");
				Intent intent=new Intent(this,Login.class);
				startActivityForResult(intent, RESTARTWEB);
			}else{
				plPopContentView =findViewById(R.id.wz_write_pl);
				plPopContentView.setVisibility(View.VISIBLE);
				findViewById(R.id.wz_lin_back).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						
					}
				});
				View wz_set_outslide=plPopContentView.findViewById(R.id.wz_set_outslide);
				// Tapping outside the input goes to wzPLClick, which closes the panel and the
				// keyboard.
				wz_set_outslide.setOnClickListener(wzPLClick);
				final TextView wz_inputpl=(TextView) plPopContentView.findViewById(R.id.wz_inputpl);
				wz_inputpl.setFocusable(true);
				wz_inputpl.requestFocus();
				if(plEntity!=null){
					wz_inputpl.setHint("回复 "+plEntity.getUsername());				
				}
				wz_inputpl.setOnClickListener(new OnClickListener() {				
					@Override
					public void onClick(View v) {
						wz_write_pl.findViewById(R.id.emojicons).setVisibility(View.GONE);
					}
				});
				final Button wz_write_bq=(Button) plPopContentView.findViewById(R.id.writepl_bq);
				wz_write_bq.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(wz_write_bq.isSelected()==false){
							openBq();
						}else{
							AbAppUtil.showSoftInput(activity,wz_inputpl);
							emjons.setVisibility(View.GONE);
						}
						wz_write_bq.setSelected(!wz_write_bq.isSelected());
					}
				});
				wz_inputpl.setFocusable(true);
				wz_inputpl.requestFocus();
				final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
				final Button wz_write_sina=(Button) plPopContentView.findViewById(R.id.writepl_send);
				wz_write_sina.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								final String pl=wz_inputpl.getText().toString();
								// An empty entry is rejected with wording that depends on the
								// mode: "webtype" screens are answers, and all others are
								// comments.
								if(AbStrUtil.isEmpty(pl)&&!getIntent().hasExtra("webtype")){
									Tools.showTip(WzDetail.this, "评论不能为空");
								}else if(AbStrUtil.isEmpty(pl)&&getIntent().hasExtra("webtype")){
									Tools.showTip(WzDetail.this, "回答不能为空");
								}else{
									wz_inputpl.setText("");
									if(!getIntent().hasExtra("webtype")){
										wz_inputpl.setHint("写评论...");
									}else{
										wz_inputpl.setHint("回答...");
									}
									// The panel and keyboard are closed before the request, so the
									// bar is gone even while the send is pending.
									wz_write_pl.setVisibility(View.GONE);
									emjons.setVisibility(View.GONE);
									InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(wz_write_pl.getWindowToken(), 0);
									OhHttpParams params=new OhHttpParams();
									params.put("item_type", StaticSetting.item_type[contentType]);
									params.put("item_id", id);
									params.put("user_id", Tools.getSharedPreferencesValues(WzDetail.this,"u_id"));
									params.put("content", pl);
									// parent_id is sent only for replies. A top-level comment gets
									// parent_id 0 in the local JSON instead.
									if(type!=0){
										params.put("parent_id", plEntity.getParent_id());
									}
									RequestInfo.pushPL(WzDetail.this, params, new OhStringCallbackListener() {
										
										@Override
										public void onSuccess(String content) {
											JSONObject jsonObject=new JSONObject();
											try {
												if(plEntity==null){
													jsonObject.putOpt("parent_id", 0);
													jsonObject.putOpt("id", new JSONObject(content).getJSONObject("response").getJSONObject("record").get("id"));
													jsonObject.putOpt("item_id", id);			
											 		jsonObject.putOpt("creator_id", Tools.getSharedPreferencesValues(WzDetail.this,"u_id"));
													jsonObject.putOpt("creator_name", Tools.getSharedPreferencesValues(WzDetail.this,"u_name"));
													jsonObject.putOpt("creator_avatar", Tools.getSharedPreferencesValues(WzDetail.this,"u_icon"));
													jsonObject.putOpt("item_type", StaticSetting.item_type[contentType]);
													jsonObject.putOpt("created_at", df.format(new Date()));
													jsonObject.putOpt("content", pl);
												}else{
													if(type==1){
														jsonObject.putOpt("parent_id",plEntity.getParent_id());
														jsonObject.putOpt("item_id", id);			
												 		jsonObject.putOpt("id",new JSONObject(content).getJSONObject("response").getJSONObject("record").get("id"));
														jsonObject.putOpt("creator_id", Tools.getSharedPreferencesValues(WzDetail.this,"u_id"));
														jsonObject.putOpt("creator_name", Tools.getSharedPreferencesValues(WzDetail.this,"u_name"));
														jsonObject.putOpt("creator_avatar", Tools.getSharedPreferencesValues(WzDetail.this,"u_icon"));
														jsonObject.putOpt("item_type", StaticSetting.item_type[contentType]);
														jsonObject.putOpt("created_at", df.format(new Date()));
														jsonObject.putOpt("content", pl);
													}
												}	
												// New comments go to htmlMethod.post(json). Replies
												// go to htmlMethod.reply(json,type).
												if(type==0){
													opJS("htmlMethod.post(" + jsonObject.toString()+");",null);
												}else{
													opJS("htmlMethod.reply(" + jsonObject.toString()+","+type+");",null);
												}
												try {
													// The count is increased by one, so "12" becomes 13.
													// If response.record.id is missing, the
													// JSONException skips this step and shows the error
													// tip instead.
													int plnum=Integer.parseInt(wzEntity.getPlNum())+1;
													wzEntity.setPlNum(""+plnum);
													d_t_plnum.setText(""+plnum);
												} catch (Exception e) {
													e.printStackTrace();
												}
											}catch (JSONException e) {
												e.printStackTrace();
												Tools.showTip(activity, "数据出错,评论失败");
											}
										}	
										@Override
										public void onFinish() {
										}
										
										@Override
										public void onFailure(int statusCode, String content,Throwable error) {
										}
									});
								}
							}
				});
				// SHOW_FORCED opens the keyboard for the focused input right away.
				InputMethodManager manager=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				manager.showSoftInput(wz_inputpl, InputMethodManager.SHOW_FORCED);
				wz_inputpl.requestFocus();
			}
		}
		
		/**
		 * An outside tap closes the emoji panel, the keyboard and the bar, then clears both the
		 * text and the hint of the input.
		 */
		OnClickListener wzPLClick=new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.wz_set_outslide:
					closeBq();
					final TextView wz_inputpl=(TextView) plPopContentView.findViewById(R.id.wz_inputpl);
					wz_inputpl.setText("");
					wz_inputpl.setHint("");
					break;
				default:
					break;
				}
			}
		};
		
		/**
		 * Adds the emoji fragment to the emojicons container unless a fragment tagged with
		 * EmojiconsFragment's class string is already attached. A null fragment list also leads to
		 * the add.
		 */
		private void addBq(){
			boolean isHave=false;
			List<Fragment> fragments=getSupportFragmentManager().getFragments();
			if(fragments!=null){
				for (int i = 0; i < fragments.size(); i++) {
					if(fragments.get(i).getTag().equals(EmojiconsFragment.class.toString())){
						isHave=true;
						break;
					}
				}
				if(!isHave){
					getSupportFragmentManager().beginTransaction()
					.replace(R.id.emojicons, emojiconsFragment, EmojiconsFragment.class.toString()).commit();
				}
			}else{
				getSupportFragmentManager().beginTransaction()
				.replace(R.id.emojicons, emojiconsFragment, EmojiconsFragment.class.toString()).commit();
			}
		}
		
		/** 关闭表情 */
		private void closeBq() {
			// Hides the keyboard and the whole comment bar. Hiding the bar also hides the emoji
			// panel inside it.
			AbAppUtil.closeSoftInput(activity, wz_write_pl);
			wz_write_pl.setVisibility(View.GONE);
			emjons.setVisibility(View.GONE);
		}

		/** 打开表情 */
		private void openBq() {
			// Acts only while the panel is hidden. The keyboard is closed, then a background
			// thread waits 100 ms and posts the fragment add and the show to the UI thread, so the
			// UI thread is never blocked by the pause.
			if(emjons.getVisibility()==View.GONE){
				AbAppUtil.closeSoftInput(activity, wz_write_pl);
				new Thread(){
					@Override
					public  void run() {
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}finally{
							runOnUiThread(new Runnable() {
						    	@Override
						    	public void run() {
									addBq();
									emjons.setVisibility(View.VISIBLE);
								}
						    });								
						}
					}
				}.start();
			}						
		}
	
		/** 设置字体的大小*/
		private void setFontSize() {
			// The popup and its listeners are built only once and reused afterward. Later taps
			// only show it again.
			if(popWindows!=null){
				popWindows.showAtLocation(getContentView(), Gravity.CENTER, 0, 0);
			}else{
				popWindows=new MyPopWindows();
				popContentView = LayoutInflater.from(this).inflate(R.layout.wzdetail_set, null);
				TextView wz_tv_fonysize=(TextView) popContentView.findViewById(R.id.wz_tv_fontsize);
				AbImageUtil.setTextViewDrableLeft(activity, wz_tv_fonysize, AbViewUtil.dp2px(activity, 10), R.drawable.wz_font);
				for (int i = 0; i < font_ids.length; i++) {
						cks[i]=(CheckBox) popContentView.findViewById(font_ids[i]);
						cks[i].setOnCheckedChangeListener(changeListener);
				}
				final LinearLayout wz_dislike=(LinearLayout) popContentView.findViewById(R.id.wz_dislike);	
				OnClickListener clickListener=new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						v.setSelected(!v.isSelected());
						if(v.isSelected()){
							((TextView) v).setTextColor(getResources().getColor(R.color.titlebar));
						}else{
							((TextView) v).setTextColor(getResources().getColor(R.color.black));
						}
						
					}
				};
				int wh=AbViewUtil.dp2px(activity, 15);
				int []drables={R.drawable.wz_notin,R.drawable.wz_bad,R.drawable.wz_problem};
				// Each dislike option gets the drawable at its child index, so the container is
				// expected to hold no more than the three icons listed.
				for (int i = 0; i < wz_dislike.getChildCount(); i++) {
					TextView tv=(TextView) wz_dislike.getChildAt(i);
					AbImageUtil.setTextViewDrableTop(activity, tv, wh, drables[i]);
					tv.setOnClickListener(clickListener);
				}
				
				View wz_set_outslide=popContentView.findViewById(R.id.wz_set_outslide);
				wz_set_outslide.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						popWindows.dismiss();
					}


				});

				Button finsh=(Button) popContentView.findViewById(R.id.finsh);
				finsh.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The reason text starts with "不感兴趣" and adds the label of each selected
						// option after a space. With two options selected it becomes "不感兴趣
						// <label1> <label2>". The report always uses item_type[0] and the loaded
						// entity's id.
						String content="不感兴趣";
						for (int i = 0; i < wz_dislike.getChildCount(); i++) {						
							if(wz_dislike.getChildAt(i).isSelected())content=content+" "+((TextView)wz_dislike.getChildAt(i)).getText().toString();
						}
						OhHttpParams params=new OhHttpParams();
						params.put("type", StaticSetting.item_type[0]);
						params.put("type_id", wzEntity.getId());
						params.put("user_id", Tools.getSharedPreferencesValues(WzDetail.this, "u_id"));
						params.put("content", content);						
						RequestInfo.upDisLikes(WzDetail.this, params, responseListener);
						popWindows.dismiss();
					}
				});
				popWindows.setContentView(popContentView);
				popWindows.setTouchable(true);
				popWindows.showAtLocation(getContentView(), Gravity.CENTER, 0, 0);
			}
		}
		
		/**
		 * Deletes the local record by the id at this position, then removes that position from
		 * arrayList so both stay in step.
		 */
		private void removeItem(int position) {
				table_ScOp.delSc(arrayList.get(position));
				arrayList.remove(position);
		}
	
		@Override
		protected void onDestroy() {
			super.onDestroy();
		}
	
		/** webView的属性设置 */
		@SuppressWarnings({"deprecation", "static-access"})
		@SuppressLint("NewApi")
		private void setWeb() {
			// Enables JavaScript and DOM storage and installs the clients. The app cache is
			// limited to 8 MiB (8 * 1024 * 1024 = 8388608 bytes) under the app cache directory.
			// LOAD_NO_CACHE makes page loads come from the network, and the page reaches
			// webService under the name "javaop".
			setting=web.getSettings();
			setting.setJavaScriptEnabled(true);
			web.setWebViewClient(client);
			web.setWebChromeClient(chromeClient);

			web.getSettings().setDomStorageEnabled(true);
			//开启应用程序缓存  
			web.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);  
			String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();  
			web.getSettings().setAppCachePath(appCachePath);  
			web.getSettings().setAllowFileAccess(true);  
			web.getSettings().setCacheMode(web.getSettings().LOAD_NO_CACHE);
			web.getSettings().setAppCacheEnabled(true);  
			web.addJavascriptInterface(webService, "javaop");
		}

		/**
		 * The user is pushed to the page on each resume, so a login completed in another screen
		 * reaches the page when the user returns.
		 */
		@Override
		protected void onResume() {
			super.onResume();
			setWebId();
		}
		
		/**
		 * Runs only when a user id is stored. JSONObject.quote turns each value into a quoted and
		 * escaped JavaScript string, and String.valueOf turns a missing name or icon into "null".
		 */
		private void setWebId(){
			if(Tools.getSharedPreferencesValues(this, "u_id")!=null){
				try {
					opJS("htmlMethod.setUserId("+JSONObject.quote(String.valueOf(Tools.getSharedPreferencesValues(activity,"u_id")))+","+JSONObject.quote(String.valueOf(Tools.getSharedPreferencesValues(activity,"u_name")))
					+","+JSONObject.quote(String.valueOf(Tools.getSharedPreferencesValues(activity,"u_icon")))+")",null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		/**
		 * 执行js函数
		 * @param opName
		 * @param valueCallback
		 */
		@SuppressLint("NewApi")
		private void opJS(String opName,ValueCallback<String> valueCallback){
			// Devices where Tools.getSDKCode() exceeds 21 use evaluateJavascript, which can return
			// a result to valueCallback. Older ones run a "javascript:" URL, where the callback is
			// never called.
			if(Tools.getSDKCode()>21){
				web.evaluateJavascript(opName, valueCallback);
			}else{
				try {
					web.loadUrl("javascript:"+opName);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			if(resultCode==RESTARTWEB){
				opJS("htmlMethod.setUser("+Tools.getSharedPreferencesValues(this, "u_id")+");",null);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
		
		/**
		 * Methods here are called by page script through the "javaop" name on a thread other than
		 * the UI thread. Methods that touch views or call setWzPl post their work with
		 * runOnUiThread.
		 */
		@SuppressLint("AddJavascriptInterface")
		Object webService=new Object(){
			// The page asks for a new top-level comment: setWzPl with a null entity and type 0.
			@SuppressWarnings("unused")
			@JavascriptInterface
			public void post(){
				runOnUiThread(new Runnable(){

					@Override
					public void run() {
						setWzPl(null,0);
					}
					
				});				
			}
			
			@SuppressWarnings("unused")
			@JavascriptInterface
			public void reply(final String data){
				// The comment is parsed with fastjson on the calling thread. Only the UI work is
				// posted.
				final PlEntity plEntity=JSON.parseObject(data, PlEntity.class);
				runOnUiThread(new Runnable(){

					@Override
					public void run() {
						setWzPl(plEntity,1);
					}
					
				});				
			}
			
			// Opens the reply bar built by setWzDetailPl instead of setWzPl.
			@SuppressWarnings("unused")
			@JavascriptInterface
			public void reply_(final String data){
				final PlEntity plEntity=JSON.parseObject(data, PlEntity.class);
				runOnUiThread(new Runnable(){
					@Override
					public void run() {
						setWzDetailPl(plEntity);
					}					
				});			
			}
			
			/** 删除了评论 */
			@SuppressWarnings("unused")
			@JavascriptInterface
			public void deleteComment(){
				// Decreases the displayed comment count by one, so "5" becomes 4, and keeps
				// wzEntity's count in step with the page.
				runOnUiThread(new Runnable() {					
					@Override
					public void run() {
						int plnum=Integer.parseInt(wzEntity.getPlNum())-1;
						wzEntity.setPlNum(""+plnum);
						d_t_plnum.setText(""+plnum);
					}
				});				
			}
			
			@SuppressWarnings("unused")
			@JavascriptInterface
			public void deleteTip(String tip){
				Tools.showTip(activity, tip);
			}
			
			// Reloads the current url with the extra headers. url tracks the last page loaded in
			// place by shouldOverrideUrlLoading.
			@SuppressWarnings("unused")
			@JavascriptInterface
			public void error(){
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						web.loadUrl(url,extraHeaders);
					}
				});				
			}
			
			@SuppressWarnings("unused")
			@JavascriptInterface
			public void callSetUserId(){
				runOnUiThread(new Runnable() {					
					@Override
					public void run() {
						setWebId();
					}
				});				
			}
			
			// Sends two shares in sequence. The first goes through the Wechat platform with
			// WechatMoments share params and share type 0x04, and its failures are caught. The
			// second goes through WechatMoments with the screen title and the raw url. Either one
			// shows "分享成功" when it completes.
			@SuppressWarnings("unused")
			@JavascriptInterface
			public void share(final String url){
				runOnUiThread(new Runnable() {					
					@Override
					public void run() {
						try {
							String shareUrl="http://www"+url;
							WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
							sp.setText(wzEntity.getTitle());
							sp.setTitle(wzEntity.getTitle());
							sp.setShareType(1);
							sp.setTitleUrl(shareUrl);	
							if(wzEntity.getImgurls()!=null&&wzEntity.getImgurls().size()>0){
								sp.setImageUrl(wzEntity.getImgurls().get(0));
							}
							sp.setShareType(0x04);
							sp.setUrl(shareUrl);
							Platform shares = ShareSDK.getPlatform(Wechat.NAME);
							shares.setPlatformActionListener(new PlatformActionListener() {
								public void onError(Platform arg0, int arg1, Throwable arg2) {
								}
								public void onComplete(Platform arg0, int arg1,HashMap<String, Object> arg2) {
									Tools.showTip(activity, "分享成功");
								}
								public void onCancel(Platform arg0, int arg1) {
								}
							});
							shares.share(sp);
						} catch (Exception e) {
							e.printStackTrace();
						}							
						
						String imgUrl=null;
						if(wzEntity!=null){
							 imgUrl=wzEntity.getImg_url();
						}
						WechatHelper.ShareParams params=new WechatHelper.ShareParams();
						params.text=title;
						params.url=url;
						if(imgUrl!=null){
							params.imageUrl=imgUrl;
						}
						params.title=title;				
						Platform weibo = ShareSDK.getPlatform(WechatMoments.NAME);
						weibo.setPlatformActionListener(new PlatformActionListener() {
							public void onError(Platform arg0, int arg1, Throwable arg2) {
							}
							public void onComplete(Platform arg0, int arg1,HashMap<String, Object> arg2) {
								Tools.showTip(activity, "分享成功");
							}
							public void onCancel(Platform arg0, int arg1) {
							}
						});
						weibo.share(params);
					}
				});		
				 
			}	
			
			// Does nothing until a detail entity is loaded. The first image is used when one
			// exists, Html.fromHtml strips markup from the title, and the share count is reported
			// for articles (0) or posts (1) only.
			@SuppressWarnings("unused")
			@JavascriptInterface
			public void shareToZone(final String url){
				if(wzEntity==null){
					return;
				}
				String img_url="https://www.velvavan.com";
				if(wzEntity.getImgurls()!=null&&wzEntity.getImgurls().size()>0){
					img_url=wzEntity.getImgurls().get(0);
				}
				showShare(WzDetail.this,url, Html.fromHtml(wzEntity.getTitle()).toString(),img_url);
				if(contentType==0){
					RequestInfo.upShareWzNum(activity, wzEntity.getId(), null);
				}else if(contentType==1){
					RequestInfo.upShareTzNum(activity, wzEntity.getId(), null);
				}
			}
		};
		
		WebViewClient client=new WebViewClient(){
			// Every branch returns true, so the WebView never follows a link by itself. Same-site
			// pages are loaded through loadUrl with extraHeaders, and the first matching rule
			// wins.
			@SuppressLint("NewApi")
			@SuppressWarnings("deprecation")
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if(url.contains("/advisers/chat")){//家长与客服聊天
					if(Tools.getSharedPreferencesValues(activity, "u_id")!=null){
						try {
							url=URLDecoder.decode(url,"utf-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						// The decoded chat URL must have "id=" before an "&", with the username
						// after "username=". For "...?id=7&username=Ann" this gives id "7" and
						// name "Ann".
						String id=url.substring(url.indexOf("id=")+3, url.indexOf("&"));
						String username=url.substring(url.indexOf("username=")+9);
						Intent intent = new Intent(activity,
								ConversationActivity.class);
						intent.putExtra("id", id);
						intent.putExtra("name", username);
						startActivity(intent);
					}else{						
						Intent intent=new Intent(activity,Login.class);
						startActivity(intent);
						Tools.showTip(activity, "请登录");
					}
				}else if(url.indexOf("###")>-1&&url.indexOf("http")==0){
					try {
							showImg(url);						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else if(url.indexOf("suggestion")>0){//意见反馈
					Intent intent=new Intent(WzDetail.this, NewSuggestion.class);
					startActivity(intent);
				}else{
					// Comment lists open in place with the toolbar hidden, and url is updated so
					// javaop.error reloads this page.
					if(url.contains("commentators")){
						tool_bar.setVisibility(View.GONE);
						WzDetail.this.url=url;
						web.loadUrl(url,extraHeaders);
					}else if(url.contains("/common/colleges/")){
						//学校简章
						Intent intent=new Intent(WzDetail.this.activity,AppRule.class);
						intent.putExtra("content", url);
						intent.putExtra("title", "");
						startAnimActivity(intent);
					}else if(url.contains("/users/risk")){
						//录取几率
						Intent intent=new Intent(WzDetail.this.activity,AppRule.class);
						intent.putExtra("content", "https://www.velvavan.com/common/users/risk");
						intent.putExtra("title", "录取几率");
						startAnimActivity(intent);
					}else if(url.contains("https://www.velvavan.com/common/newest/colleges/")){
						//学校详情
						Intent intent=new Intent(WzDetail.this.activity,SchoolDetailActivity.class);
						// The last path segment is used both as the school id and to rebuild the
						// detail URL.
						intent.putExtra("url", "https://www.velvavan.com/common/newest/colleges/"+url.substring(url.lastIndexOf("/")+1,url.length()));						
						intent.putExtra("id", url.substring(url.lastIndexOf("/")+1, url.length()));
						startAnimActivity(intent);
					}else if(!url.contains("comments")&&Tools.isNum(url.substring(url.lastIndexOf("/")+1, url.length()))
							){//WZ详情
						Intent intent=new Intent(WzDetail.this.activity,WzDetail.class);
						intent.putExtra("url", url);						
						intent.putExtra("id", url.substring(url.lastIndexOf("/")+1, url.length()));
						intent.putExtra("contentType",0);
						startAnimActivity(intent);
					}else{
						String host=Uri.parse(url).getHost();
						String home=Uri.parse(getIntent().getStringExtra("url")).getHost();
						// Hosts other than the launch URL's host and the site's own domain go to
						// an external viewer through ACTION_VIEW. A URL with no host is treated
						// the same way.
						if(host==null||!(host.equals(home)||host.equals("velvavan.com")||host.endsWith(".velvavan.com"))){
							try {
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
							} catch (Exception e) {
								e.printStackTrace();
							}
							return true;
						}
						WzDetail.this.url=url;
						web.loadUrl(url,extraHeaders);
					}					
				}
				return true;
			}
			
			// Only main-frame failures replace the page with the bundled error page and set
			// isError. Failed subresources are ignored.
			@SuppressLint("NewApi")
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request,
					WebResourceError error) {
				if(request.isForMainFrame()){
					isError=true;
					web.loadUrl("file:///android_asset/load_fail.html");
				}
			}

			
			// This older callback sets the error state for any error it receives.
			@Override
			public void onReceivedError(WebView view, int errorCode, String description,
					String failingUrl) {
				isError=true;
				web.loadUrl("file:///android_asset/load_fail.html");
			}
			
			
			/**发生HTTP错误时回调，只处理当前页面的请求。*/
			@SuppressLint("NewApi")
			@Override
			public void onReceivedHttpError(WebView view, WebResourceRequest request,
					WebResourceResponse errorResponse) {
				if(request.isForMainFrame()){
					isError=true;
					web.loadUrl("file:///android_asset/load_fail.html");
				}
			}
		};
		
		WebChromeClient chromeClient=new WebChromeClient(){
			// The page stays hidden while loading and reappears at 100, when the bar is reset to
			// 0.
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if(newProgress<100){
					web.setVisibility(View.INVISIBLE);
					progressBar.setProgress(newProgress);
				}else{
					if(newProgress==100){
						progressBar.setProgress(0);
						web.setVisibility(View.VISIBLE);
					}
				}
			}
		};
		
		/**
		 * Shared by the collect, uncollect and dislike requests. The status is parsed but not
		 * used, and a body that is not JSON only prints the exception.
		 */
		OhStringCallbackListener responseListener=new OhStringCallbackListener() {
			@Override
			public void onSuccess(final String content) {
				try {
					new JSONObject(content).getInt("status");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFinish() {
				
			}
			
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				
			}
		};
		
		/**
		 * Makes id the current item again after a back step. It hides the comment bar, sets the
		 * collect state from arrayList and fetches that item's detail through delWzEntity.
		 */
		private void resetState(String id){
			this.id=id;
			wz_write_pl.setVisibility(View.GONE);
			if(arrayList.contains(id)){
				t_sc.setSelected(true);
			}else{
				t_sc.setSelected(false);
			}
			isCollect=t_sc.isSelected();
			OhStringCallbackListener responseListener=new OhStringCallbackListener() {
				
				@Override
				public void onSuccess(String content) {
					wzEntity=Data.jxNew(content);
					delWzEntity(wzEntity);
				}
				@Override
				public void onFinish() {
					
				}
				@Override
				public void onFailure(int statusCode, String content, Throwable error) {
					
				}
			};
			if(contentType==0){
				RequestInfo.getOneWzDetail(activity, id, responseListener);
			}else{
				RequestInfo.getOneTzDetail(activity, id, responseListener);
			}	
		}
		
		/**
		 * Syncs the collect button with isCollect. clickListener calls it only while isCount is
		 * true.
		 */
		private void setNum(){
			t_sc.setSelected(isCollect);
		}
		
		/**
		 * Back follows the same rules as the title-bar back button. The method returns true for
		 * the back key in every case, so the default back handling never runs, and other keys go
		 * to the superclass.
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// 隐藏软件盘
				if (wz_write_pl != null) {
					InputMethodManager imm = (InputMethodManager) this
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							wz_write_pl.getWindowToken(), 0);
				}
				if(isError){
					finshTo();
				}else{
					if(web.canGoBack()){
						webGoback();
					}else{
						finshTo();
					}
				}
			}
			return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
		}
	
		/**
		 * Pops the current id and restores the one below before going back in the WebView. With
		 * load_id [42], the pop leaves it empty and get(-1) throws. The exception is caught,
		 * resetState is skipped, and goBack still runs.
		 */
		private void webGoback() {
			try {
				load_id.remove(load_id.size()-1);
				resetState(load_id.get(load_id.size()-1));
			} catch (Exception e) {
				e.printStackTrace();
			}
			tool_bar.setVisibility(View.VISIBLE);
			wz_write_pl.setVisibility(View.GONE);
			web.goBack();
		}
		
		/**
		 * 显示图片
		 * 
		 * @param url
		 */
		private void showImg(String url) {		
			// Opens a full-screen, swipeable dialog. The URL is expected in the form
			// "a.jpg###b.jpg###index=1": every part before the last is an image, and the number
			// after the last part's first "=" is the start position. That example gives two images
			// starting at the second.
			View view = LayoutInflater.from(this)
					.inflate(R.layout.watch_img, null);
			TextView img_position=(TextView) view.findViewById(R.id.img_position);
			HackyViewPager viewPager = (HackyViewPager) view.findViewById(R.id.vp);
			alertDialog = new Dialog(this, R.style.fulldialog);
			alertDialog.setContentView(view);
			alertDialog.getWindow().setWindowAnimations(R.style.popwindow_anim_style);
			alertDialog.show();

			List<String> imgs = new ArrayList<>();
			String[] urls = url.split("###");
			for (int i = 0; i < urls.length - 1; i++) {
				imgs.add(urls[i]);
			}
			int position=Integer.parseInt(urls[urls.length-1].substring(urls[urls.length-1].indexOf("=")+1));
			openLoadImgs(viewPager, alertDialog, imgs, position,img_position);
			alertDialog.setCanceledOnTouchOutside(true);
			WindowManager.LayoutParams lp = alertDialog.getWindow()
					.getAttributes();
			lp.width = Tools.getScreenWH(this)[0];
			lp.height = Tools.getScreenWH(this)[1];
			alertDialog.getWindow().setAttributes(lp);
		}
		
		/**
		 * Builds one PhotoView per image, loaded by Glide. A single tap cancels the dialog, and
		 * the counter shows the 1-based page, such as "2/3".
		 */
		private void openLoadImgs(HackyViewPager viewPager, final Dialog alertDialog,
				final List<String> imgs,int position,final TextView textView) {
			ArrayList<View> mListViews = new ArrayList<View>();
			GestureDetector.OnDoubleTapListener doubleTapListener=new GestureDetector.OnDoubleTapListener() {
						@Override
						public boolean onSingleTapConfirmed(MotionEvent e) {
							if (alertDialog != null) {
								alertDialog.cancel();
							}
							return false;
						}
						
						@Override
						public boolean onDoubleTapEvent(MotionEvent e) {
							return false;
						}
						
						@Override
						public boolean onDoubleTap(MotionEvent e) {
							return false;
						}
					};
			for (int i = 0; i < imgs.size(); i++) {
		        PhotoView imageView = new PhotoView(WzDetail.this);
		//单击关闭图片
		        imageView.setOnDoubleTapListener(doubleTapListener);
				Glide.with(activity).load(imgs.get(i)).into(imageView);				
				mListViews.add(imageView);
			}
			viewPager.setAdapter(new AbViewPagerAdapter(this, mListViews));
			textView.setText((position+1)+"/"+imgs.size());
			viewPager.setCurrentItem(position);
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				public void onPageSelected(int arg0) {
					textView.setText((arg0+1)+"/"+imgs.size());
				}

				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				public void onPageScrollStateChanged(int arg0) {

				}
			});
		}

		/**
		 * Handles the comparison-mode title buttons. other_icon shares through the page, and other
		 * adds sc_entity to SchoolsDiffActivity.chooseds.
		 */
		@Override
		public void onClick(View v) {
			  switch (v.getId()) {
			  case R.id.other_icon://分享
				    opJS("htmlMethod.shareToZone()", null);
					break;
			  case R.id.other:
				  // An entry is added only if no chosen school has the same id and fewer than 8
				  // are chosen. The "changduib" broadcast follows the add.
				  if(sc_entity!=null&&!isHas(sc_entity.getId())){
					  if(SchoolsDiffActivity.chooseds.size()<8){
						  other.setBackgroundResource(R.drawable.adddb_);
						  SchoolsDiffActivity.chooseds.add(sc_entity);	
						  Intent intent=new Intent("changduib");
						  sendBroadcast(intent);
						  Tools.showTip(this, "添加成功");
					  }else{
						  Tools.showTip(this, "最多添加8个对比项");
					  }
				  }else{
					  Tools.showTip(this, "已加入对比");
				  }
				
					break;	
			  default:
			}
		}

		/** 判断是否已添加了 */
		private boolean isHas(int id) {
			// Linear search of the shared comparison list by school id.
			for (int i = 0; i < SchoolsDiffActivity.chooseds.size(); i++) {
				if(SchoolsDiffActivity.chooseds.get(i).getId()==id){
					return true;
				}
			}
			return false;
		}

		/**
		 * Acts only after setWzPl has stored plPopContentView. The reply bar from setWzDetailPl
		 * does not set it.
		 */
		@Override
		public void onEmojiconBackspaceClicked(View v) {
			if(plPopContentView!=null){
				EmojiconEditText mEditEmojicon=(EmojiconEditText) plPopContentView.findViewById(R.id.wz_inputpl);	
				EmojiconsFragment.backspace(mEditEmojicon);
			}
		}

		@Override
		public void onEmojiconClicked(Emojicon emojicon) {
			if(plPopContentView!=null){
				EmojiconEditText mEditEmojicon=(EmojiconEditText) plPopContentView.findViewById(R.id.wz_inputpl);
				EmojiconsFragment.input(mEditEmojicon, emojicon);
			}
		}
}

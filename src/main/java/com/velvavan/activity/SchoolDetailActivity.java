/*
 * Shows one school's detail page: a native header filled from a SchoolEntity, either passed in the
 * intent or built from the getSchoolInfo response, above an ObservableWebView that loads the
 * school's page with a Client-Type header. afertOp wires everything up. The PullPushLayout slide
 * callback fades the nav bar and swaps icons, while the WebView touch listener and scroll
 * callbacks share oldY and isTouch to decide whether the outer layout or the page gets a drag.
 * Links tapped in the page are routed by shouldOverrideUrlLoading to other screens, to an image
 * viewer dialog or to loadTo. The page calls back through the javaop object to reload, open the
 * comment box or share, and a posted comment is sent to the server and then inserted into the page
 * through opJS. Header buttons handle favourites (local table, plus the server when logged in),
 * the shared comparison list capped at 8, sharing and adviser chat.
 */
package com.velvavan.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.obbevio.util.AbStrUtil;
import com.obbevio.util.AbWifiUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.nineoldandroids.animation.ObjectAnimator;
import com.velvavan.db.Table_Local;
import com.velvavan.entity.PlEntity;
import com.velvavan.entity.SchoolEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.PullPushLayout;
import com.velvavan.my.RoundImageView;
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

import io.rong.imkit.RongIM;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import observablescrollview.ObservableScrollViewCallbacks;
import observablescrollview.ObservableWebView;
import observablescrollview.ScrollState;

/**
 * Implements the emoji grid callbacks so that emoji and backspace presses in the attached
 * EmojiconsFragment edit the comment input.
 */
public class SchoolDetailActivity extends ActivityParent implements View.OnClickListener,EmojiconGridFragment.OnEmojiconClickedListener,EmojiconsFragment.OnEmojiconBackspaceClickedListener{
	private ObservableWebView webView_consult;
	private RoundImageView u_icon;
	private TextView school_name_zh;
	private TextView school_name_es;
	private TextView schools_lql;
	private TextView schools_fy;
	private TextView schools_pm;
	private TextView schools_num;
	private TextView school_qxdb;
	private LinearLayout school_jrdb;
	private LinearLayout school_pl;
	private LinearLayout school_twhg;
	private View school_img_jia;
	private ImageView ib_back;
	private ImageView ib_share;
	private ImageView ib_sc;
	private View navBar;
	private TextView tv_title;
	private WebSettings setting;
	private Table_Local table_ScOp;
	private SchoolEntity schoolEntity;
	/**
	 * Divisor for the slide alpha, so a level of 255 maps to full opacity.
	 */
	private int alphaMax=255;
	/**
	 * Page shown by the WebView; reassigned when a comment, article or third-party link is opened,
	 * and the JS error() reload targets whatever it holds then.
	 */
	private String url;
	private String title;
	/**
	 * School id as text, sent as item_id for favourites and comments; resetState can replace it
	 * with the last path segment of a tapped numeric link.
	 */
	private String id;
	private PullPushLayout mLayout;
	private Dialog alertDialog;
	private ArrayList<String> load_id=new ArrayList<String>();
	/**
	 * Ids known to be favourited, filled from the local table by getScInfo and appended to when
	 * the user favourites.
	 */
	private ArrayList<String> arrayList=new ArrayList<String>();
	/**
	 * Set to true whenever the bundled failure page replaces the remote content.
	 */
	private boolean isError=false;
	/**
	 * True while the WebView should keep the drag; the scroll callback clears it when the page
	 * scrolls back to its top, so the outer layout can take over.
	 */
	private boolean isTouch=true;
	private LinearLayout lin_back;
	private LinearLayout webload;
	private Map<String,String> extraHeaders;
	private View plPopContentView;
	private View wz_write_pl;
	private EmojiconsFragment emojiconsFragment;
	/**
	 * Request code used when the comment box sends a logged-out user to Login for a result.
	 */
	public static int RESTARTWEB=1202;
	
	@Override
	public int setContentView() {
		return R.layout.schooldetail;
	}

	@Override
	public void afertOp() {
		// The parent's title bar is hidden because this layout draws its own overlay nav bar.
		title_line.setVisibility(View.GONE);
		super.title.setVisibility(View.GONE);

		// Sent with every remote load of the page: the first load and the reload from the page's
		// error() call.
		extraHeaders = new HashMap<String,String>();
		extraHeaders.put("Client-Type", RequestInfo.appType);
		tv_title = (TextView) contentView.findViewById(R.id.title);
		/**
		 * 获取传入的参数
		 */
		Intent intent= getIntent();
		if(intent!=null){
			// An entity extra takes precedence over an id extra, and the id is then always taken
			// from the entity.
			if(intent.hasExtra("entity")){
				schoolEntity=(SchoolEntity) intent.getSerializableExtra("entity");
				id=schoolEntity.getId()+"";
			}else if(intent.hasExtra("id")){
				id=intent.getStringExtra("id");
			}

			if(intent.hasExtra("url")){
				url=intent.getStringExtra("url");
				tv_title.setText(title);
			}
			// Without a url extra the page address is built from the colleges base path plus the
			// id.
			if(url==null) {
				url = "https://www.campus-guide.example/common/newest/colleges/" + id;
			}
			// Fetches the school record. On status 200 it either tops up the passed entity with
			// population, adviser and favourite flag, or builds a full entity from the record and
			// calls setData to fill the header.
			RequestInfo.getSchoolInfo(activity, id, new OhStringCallbackListener() {
				@Override
				public void onFinish() {

				}
				@Override
				public void onFailure(int statusCode, String content, Throwable error) {
				}
				@Override
				public void onSuccess(String content) {
					JSONObject object=JSONObject.parseObject(content);
					// A non-200 status or a failed request leaves the header as set from the
					// intent entity.
					if(object.getInteger("status")==200){
						object=object.getJSONObject("response").getJSONObject("record");
						if(schoolEntity!=null){
							schoolEntity.setStudents_population(object.getString("students_population"));
							schoolEntity.setAdviser_id(object.getString("adviser_id"));
							schoolEntity.setAdviser_name(object.getString("adviser_name"));
							schoolEntity.setStore_on(object.getBoolean("store_on"));
							schools_num.setText(schoolEntity.getStudents_population());
						}else{
							schoolEntity=new SchoolEntity();
							schoolEntity.setId(object.getInteger("id"));
							schoolEntity.setStudents_population(object.getString("students_population"));
							schoolEntity.setAdviser_id(object.getString("adviser_id"));
							schoolEntity.setAdviser_name(object.getString("adviser_name"));
							schoolEntity.setStore_on(object.getBoolean("store_on"));
							schoolEntity.setName(object.getString("name"));
							schoolEntity.setEname(object.getString("name_en"));
							schoolEntity.setWorldwide_university_ranking(object.getString("world_order_of_cast"));
							schoolEntity.setAdmission_rate(object.getString("admission_rate"));
							schoolEntity.setSchool_address(object.getString("country_name"));
							schoolEntity.setTuition(object.getString("total_cost"));
							schoolEntity.setSchoollogo(object.getString("logo"));
							setData();
							schools_num.setText(schoolEntity.getStudents_population());
						}
						// The server's favourite flag can only switch the star on; it never clears
						// a star already set from the local table.
						if(schoolEntity.isStore_on()){
							ib_sc.setImageResource(R.drawable.school_sc_);
							ib_sc.setSelected(true);
						}
					}
				}
			});
			// Local table named "scts" that holds favourited schools; it is read when offline or
			// logged out.
			table_ScOp=new Table_Local(activity, "scts");
			lin_back=(LinearLayout) contentView.findViewById(R.id.lin_back);
			webView_consult=(ObservableWebView) contentView.findViewById(R.id.webView_school);
			webload = (LinearLayout) contentView.findViewById(R.id.webload);
			
			u_icon=(RoundImageView) contentView.findViewById(R.id.school_icon);
			school_name_zh=(TextView) contentView.findViewById(R.id.school_name_zh);
			school_name_es=(TextView) contentView.findViewById(R.id.school_name_es);
			schools_lql=(TextView) contentView.findViewById(R.id.schools_lql);
			schools_fy=(TextView) contentView.findViewById(R.id.schools_fy);
			schools_pm=(TextView) contentView.findViewById(R.id.schools_pm);
			schools_num=(TextView) contentView.findViewById(R.id.schools_num);
			school_qxdb=(TextView) contentView.findViewById(R.id.school_qxdb);
			school_jrdb=(LinearLayout) contentView.findViewById(R.id.school_jrdb);
			school_pl=(LinearLayout) contentView.findViewById(R.id.school_pl);
			school_twhg=(LinearLayout) contentView.findViewById(R.id.school_twhg);
			school_img_jia=contentView.findViewById(R.id.school_img_jia);
			navBar=contentView.findViewById(R.id.school_bar);
			wz_write_pl=contentView.findViewById(R.id.wz_write_pl);

			// Container for the emoji panel; the fragment created next is attached to it only
			// later, by addBq.
			emjons=contentView.findViewById(R.id.emojicons);
			emojiconsFragment=EmojiconsFragment.newInstance(false);
			
			ib_back=(ImageView) contentView.findViewById(R.id.back);
			ib_share=(ImageView) contentView.findViewById(R.id.share);
			ib_sc=(ImageView) contentView.findViewById(R.id.sc);
			// Nav bar and title start fully transparent and fade in as the header collapses.
			tv_title.setAlpha(0);
			navBar.setAlpha(0);
			// 添加监听
			lin_back.setOnClickListener(this);
			ib_share.setOnClickListener(this);
			ib_sc.setOnClickListener(this);
			school_jrdb.setOnClickListener(this);
			school_pl.setOnClickListener(this);
			school_twhg.setOnClickListener(this);
			// Fills the header from whatever entity came in the intent; setData also runs the
			// local favourite check when offline or logged out.
			setData();
			mLayout = (PullPushLayout) contentView.findViewById(R.id.layout);
			
			mLayout.setOnTouchEventMoveListenre(new PullPushLayout.OnTouchEventMoveListenre() {

				@Override
				public void onSlideUp(int mOriginalHeaderHeight, int mHeaderHeight) {

				}
				@Override
				public void onSlideDwon(int mOriginalHeaderHeight, int mHeaderHeight) {

				}
				@Override
				public void onSlide(int alpha, int mHeaderHeight) {
					// Example: alpha 60 gives leave 120 and opacity 120/255 ≈ 0.47 with the dark
					// icon set; alpha 70 gives leave 140 and the other set; any alpha of 128 or
					// more reaches 255 and full opacity.
					int leave = alpha*2;
					
					// Clamps to full opacity once the doubled alpha reaches 255 or the layout has
					// scrolled past the header.
					if ((alpha*2)>=alphaMax||(mLayout.getScrollY()>=mLayout.getmHeaderHeight())) {
						leave = 255;
					}
				
					float leavea = leave/(float)alphaMax;
					// Values above 0.95 snap to fully opaque so the bar never stays faintly
					// see-through.
					if (leavea > 0.95) {
						leavea = 1;
					}
					// Zero alpha with a header under 100 px is treated as collapsed, so the bar is
					// shown opaque.
					if (leavea == 0 && mHeaderHeight <100) {

						leavea = 1;
					}
		
					navBar.setAlpha(leavea);
					tv_title.setAlpha(leavea);

					// Leave from 0 to 120 uses the icons for a transparent bar, anything above
					// uses the icons for an opaque bar; the favourite icon is swapped only when
					// unselected, because a selected star keeps its own drawable.
					if (leave <= 120 && leave >= 0) {
						ib_share.setImageResource(R.drawable.gw_detail_share);
						ib_back.setImageResource(R.drawable.gw_deatil_back);
						//设置收藏
						if(!ib_sc.isSelected()){
							ib_sc.setImageResource(R.drawable.school_sc_m);
						}
					} else {
						ib_share.setImageResource(R.drawable.gw_detail_share_);
						ib_back.setImageResource(R.drawable.blue_back);
						//设置收藏
						if(!ib_sc.isSelected()){
							ib_sc.setImageResource(R.drawable.school_sc);
						}
					}
				}
			});
			webView_consult.setFocusable(true);
			webView_consult.setLongClickable(false);
			// setWeb must run before the load so the client, chrome client and javaop interface
			// are in place for the first page.
			setWeb();
			// When offline the bundled failure page is loaded directly, without trying the
			// network.
			if(AbWifiUtil.isConnectivity(activity)){
				webView_consult.loadUrl(url,extraHeaders);
			}else{
				isError=true;
				webView_consult.loadUrl("file:///android_asset/load_fail.html");
			}
		}
	}
	/**
	 * Appends every locally stored school id to arrayList, which is never cleared, so repeated
	 * calls add the same ids again; contains() gives the same answer either way.
	 */
	private void getScInfo() {
		ArrayList<SchoolEntity> schoolEntities=table_ScOp.selectSchoolAll();
		if(schoolEntities.size()>0){
			for (int i = 0; i < schoolEntities.size(); i++) {
				arrayList.add(schoolEntities.get(i).getId()+"");
			}
		}
		if(arrayList.contains(id)){
			ib_sc.setImageResource(R.drawable.school_sc_);
			ib_sc.setSelected(true);
		}
	}
	//判断该学校是否在对比中
	private boolean isAddDiff(SchoolEntity schoolEntity){
		// Linear scan of the static SchoolsDiffActivity.chooseds list, comparing numeric ids; that
		// list is shared with the comparison screen.
		boolean isHas=false;
		for(int i=0;i<SchoolsDiffActivity.chooseds.size();i++){
			if(SchoolsDiffActivity.chooseds.get(i).getId()==schoolEntity.getId()){
				isHas=true;
				break;
			}
		}
		return isHas;
	}
	/**
	 * Fills the header views from schoolEntity; a logo load that throws is caught and only
	 * printed.
	 */
	private void setData(){
		if(schoolEntity!=null){
			if(u_icon!=null &&schoolEntity.getSchoollogo()!=null){
				try {
						Glide.with(activity).load(schoolEntity.getSchoollogo()).into(u_icon);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			tv_title.setText(schoolEntity.getName());
			school_name_zh.setText(schoolEntity.getName()+"("+schoolEntity.getSchool_address()+")");
			school_name_es.setText(schoolEntity.getEname());
			// Appends a percent sign unless the rate is empty or the placeholder 无; for example
			// "35" becomes "35%".
			if(!AbStrUtil.isEmpty(schoolEntity.getAdmission_rate())&&!schoolEntity.getAdmission_rate().equals("无")){
				schools_lql.setText(schoolEntity.getAdmission_rate()+"%");
			}else{
				schools_lql.setText(schoolEntity.getAdmission_rate());
			}
			schools_fy.setText(schoolEntity.getTuition());
			schools_pm.setText(schoolEntity.getWorldwide_university_ranking());
			// Only switches the button to its added state; it never switches back here.
			if(isAddDiff(schoolEntity)){
				school_qxdb.setText("已加入对比");
				school_img_jia.setVisibility(View.GONE);
			}
		}
		// The favourite state comes from the local table only when offline or logged out;
		// otherwise the server's store_on flag sets it.
		if(!AbWifiUtil.isConnectivity(activity)||Tools.getSharedPreferencesValues(activity, "u_id")==null){
			getScInfo();
		}
	}
	//配置WebView
	@SuppressWarnings("deprecation")
	private void setWeb() {    
        // JavaScript is enabled because the page calls back into the app through javaop.
        setting = webView_consult.getSettings();  
        setting.setJavaScriptEnabled(true); 
        webView_consult.setWebViewClient(client);
        webView_consult.setWebChromeClient(chromeClient);
        webView_consult.getSettings().setDomStorageEnabled(true);
        // An 8 MB app cache lives in the cache dir, but LOAD_NO_CACHE makes page loads bypass the
        // HTTP cache.
        webView_consult.getSettings().setAppCacheMaxSize(1024*1024*8);  
        String appCachePath = activity.getApplicationContext().getCacheDir().getAbsolutePath();  
        webView_consult.getSettings().setAppCachePath(appCachePath);    
        webView_consult.getSettings().setAllowFileAccess(true);    
        webView_consult.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);    
        webView_consult.getSettings().setAppCacheEnabled(true);
        // Exposes webService to page scripts as javaop; WebView calls these methods on a
        // background thread, which is why they post UI work to the main thread.
        webView_consult.addJavascriptInterface(webService, "javaop");
        // Decides on each move whether the WebView or the outer PullPushLayout owns the drag,
        // using isTouch and the oldY kept by the scroll callback.
        webView_consult.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A move while the scroll position still equals oldY returns ownership to the
				// page; returning isTouch consumes the move before the WebView's own handler runs.
				if(event.getAction()==MotionEvent.ACTION_MOVE){
					if(webView_consult.getScrollY()==oldY){
						isTouch=true;
					}
					if(isTouch){
						mLayout.requestDisallowInterceptTouchEvent(false);
						webView_consult.requestDisallowInterceptTouchEvent(true);
					}else{
						mLayout.requestDisallowInterceptTouchEvent(true);
						webView_consult.requestDisallowInterceptTouchEvent(false);
					}
					return isTouch;
				}else if(event.getAction()==MotionEvent.ACTION_DOWN){
					// On touch down the minimum height is pinned to the content height so the
					// outer layout measures the full page.
					webView_consult.setMinimumHeight(webView_consult.getContentHeight());
				}
				return false;
			}
        });
        webView_consult.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
			@Override
			public void onUpOrCancelMotionEvent(ScrollState scrollState) {
			}
			@Override
			public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
				// Example: oldY 40 and scrollY 0 clears isTouch, then the check below sees scrollY
				// 0 and sets it back, so isTouch is true after the call; a non-zero scrollY leaves
				// the flag as it was.
				if(scrollY==0&&oldY-scrollY>0){
					isTouch=false;
				}else if(scrollY==0&&oldY-scrollY<0){
					mLayout.requestDisallowInterceptTouchEvent(true);
					isTouch=true;
				}
				if(!isTouch){
					if(scrollY<1){
						isTouch=true;
					}
				}
				// Recorded for the next scroll callback and for the touch listener's comparison.
				oldY=scrollY;
			}
			@Override
			public void onDownMotionEvent() {
			}
		});
	}
	
	
	/**
	 * Last scrollY reported by the WebView's scroll callback.
	 */
	private int oldY;
	
	WebViewClient client=new WebViewClient(){
		// Routes every link tapped in the page and always returns true, so the WebView never
		// navigates on its own; the order of branches matters, because the later tests are
		// broader.
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url_) {
			// Chat links need a login; the decoded URL must carry id=...&username=..., so
			// ".../advisers/chat?id=12&username=Li" gives id 12 and name Li.
			if(url_.contains("/advisers/chat")){
				//咨询老师
				if(Tools.getSharedPreferencesValues(activity, "u_id")!=null){
					//参数格式 id=...&username=...
					try {
						url_=URLDecoder.decode(url_, "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					String id_=url_.substring(url_.indexOf("id=")+3, url_.indexOf("&"));
					String username=url_.substring(url_.indexOf("username=")+9);
					Intent intent=new Intent(activity,ConversationActivity.class);
					intent.putExtra("id", id_);
					intent.putExtra("name", username);
					startActivity(intent);
				}else{
					Intent intent=new Intent(activity,Login.class);
					startActivity(intent);
					Tools.showTip(activity, "请登录");
				}
			}else if(url_.indexOf("###")>-1&&url_.indexOf("http")==0){
				//表示图片
				try {
					showImg(url_);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if(url_.indexOf("suggestion")>0){
				Intent intent=new Intent(activity,NewSuggestion.class);
				startActivity(intent);
			}else if(url_.contains("commentators")){
				//跳转到第三方
				SchoolDetailActivity.this.url=url_;
				loadTo(url_, false,0);
			}else if(url_.contains("/users/risk")){
				Intent intent=new Intent(activity,AppRule.class);
				intent.putExtra("content", "https://www.campus-guide.example/common/users/risk");
				intent.putExtra("title", "录取几率");
				startAnimActivity(intent);
			}else if(url_.contains("/common/newest/forum/topics/")){
				loadTo(url_,true,1);
			}else if(url_.contains("https://www.campus-guide.example/common/newest/colleges/")){
				//为学校地址
				Intent intent=new Intent(activity,SchoolDetailActivity.class);
				intent.putExtra("url", "https://www.campus-guide.example/common/newest/colleges/"+url_.substring(url_.lastIndexOf("/")+1,url_.length()));
				intent.putExtra("id", url_.substring(url_.lastIndexOf("/")+1,url_.length()));
				startAnimActivity(intent);
			}else if(url_.contains("comments")||!Tools.isNum(url_.substring(url_.lastIndexOf("/")+1,url_.length()))){
				//为评论
				SchoolDetailActivity.this.url=url_;
				loadTo(url_, false,0);
			}else{
				// Any other link ends in a number and is treated as an article: this.id is
				// replaced, so later favourites and comments on this screen use that id.
				load_id.add(url_.substring(url_.lastIndexOf("/")+1,url_.length()));
				resetState(url_.substring(url_.lastIndexOf("/")+1,url_.length()));
				SchoolDetailActivity.this.url=url_;
				loadTo(url_, true,0);
			}
			return true;
		}
		
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request,
									WebResourceError error) {
			// Errors on subresources are ignored; only a failing main frame swaps in the failure
			// page.
			if(!request.isForMainFrame())
				return;
			isError=true;
			webView_consult.loadUrl("file:///android_asset/load_fail.html");
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Older callback used on earlier API levels, where it reports only main resource
			// failures.
			isError=true;
			webView_consult.loadUrl("file:///android_asset/load_fail.html");
		}
		
		@Override
		public void onReceivedHttpError(WebView view,
				WebResourceRequest request, WebResourceResponse errorResponse) {
			// An HTTP error status replaces the page only for the main frame.
			if(request.isForMainFrame()){
				isError=true;
				webView_consult.loadUrl("file:///android_asset/load_fail.html");
			}
		}
	};
	
	/**
	 * Replaces only the current id; url is set separately by the caller.
	 */
	private void resetState(String id){
		this.id=id;
	}
	WebChromeClient chromeClient=new WebChromeClient(){
		
		// Keeps the WebView hidden behind the loading view until progress reaches 100, then pins
		// the height and scrolls the outer layout to the top so the header shows in full.
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if(newProgress<100){
				webload.setVisibility(View.VISIBLE);
				webView_consult.setVisibility(View.INVISIBLE);
			}else if(newProgress==100){
				webView_consult.setVisibility(View.VISIBLE);
				webload.setVisibility(View.INVISIBLE);
				webView_consult.setMinimumHeight(webView_consult.getContentHeight());
				mLayout.scrollTo(0, 0);
			}
		}
	};
	//演示图片
	private void showImg(String url){
		// Example: "a.jpg###b.jpg###index=1" gives images a and b, starts on position 1 and shows
		// the counter "2/2"; the dialog is then sized to the full screen.
		View view=LayoutInflater.from(activity).inflate(R.layout.watch_img, null);
		TextView imgPosition = (TextView) view.findViewById(R.id.img_position);
		HackyViewPager viewPager=(HackyViewPager) view.findViewById(R.id.vp);
		alertDialog=new Dialog(activity,R.style.fulldialog);
		alertDialog.setContentView(view);
		alertDialog.getWindow().setWindowAnimations(R.style.popwindow_anim_style);
		alertDialog.show();
		List<String> imgs=new ArrayList<String>();
		String[] urls=url.split("###");
		// Every piece except the last is an image URL.
		for (int i = 0; i < urls.length-1; i++) {
			imgs.add(urls[i]);
		}
		// A non-numeric index throws NumberFormatException, which the caller in
		// shouldOverrideUrlLoading catches.
		int position=Integer.parseInt(urls[urls.length-1].substring(urls[urls.length-1].indexOf("=")+1));
		openLoadImgs(viewPager, alertDialog, imgs, position, imgPosition);
		alertDialog.setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes(); 
		lp.width = Tools.getScreenWH(activity)[0];
		lp.height = Tools.getScreenWH(activity)[1];
		alertDialog.getWindow().setAttributes(lp);
	}

	/**
	 * 演示
	 * @param viewPager
	 * @param alertDialog
	 * @param position
	 */
	private void openLoadImgs(HackyViewPager viewPager,final Dialog alertDialog,final List<String> imgs,int position,final TextView textView) {
		// One page per image in the viewer; a single confirmed tap on any image closes the dialog.
		ArrayList<View> mListViews = new ArrayList<View>();
		GestureDetector.OnDoubleTapListener doubleTapListener = new GestureDetector.OnDoubleTapListener() {
            @Override  
            public boolean onSingleTapConfirmed(MotionEvent e) {
            	if(alertDialog!=null){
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
		// All pages are built up front, each a PhotoView loaded by Glide.
		for (int i = 0; i < imgs.size(); i++) {
			PhotoView imageView = new PhotoView(activity);
			imageView.setOnDoubleTapListener(doubleTapListener);
			Glide.with(activity).load(imgs.get(i)).into(imageView);
			mListViews.add(imageView);
		}
		viewPager.setAdapter(new AbViewPagerAdapter(activity, mListViews));
		// The counter is 1-based while ViewPager positions are 0-based.
		textView.setText((position+1) + "/" + imgs.size());
		viewPager.setCurrentItem(position);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				textView.setText((position+1)+"/"+imgs.size());
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
	
	Object webService = new Object() {

		@JavascriptInterface
		public void error(){
			// Page-side retry: reloads the current url with the extra headers, which may be a page
			// set by shouldOverrideUrlLoading rather than the school page.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					webView_consult.loadUrl(url, extraHeaders);
				}
			});
		}
		
		@JavascriptInterface
        public void scroll(int y){
        }
		@JavascriptInterface
        public void post(){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					setWzPl(null, 0);
				}
			});
        }
		@JavascriptInterface
        public void resize(){
        }
		@JavascriptInterface
        public void reply(String str){
			// Parses the reply target off the UI thread, then opens the box in reply mode (type
			// 1).
			final PlEntity plEntity=JSON.parseObject(str, PlEntity.class);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					setWzPl(plEntity, 1);
				}
			});
		}
		@JavascriptInterface
		public void shareToZone(final String url) {
			if (schoolEntity.getSchoollogo() != null && schoolEntity.getSchoollogo().length() > 0) {
				String slogo = schoolEntity.getSchoollogo();
			}
		}
		@JavascriptInterface
		public void share(final String url1){
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						String url="http://www"+url1;
						// The first share goes to the Wechat platform; the later
						// setShareType(SHARE_WEBPAGE) replaces SHARE_TEXT. If schoolEntity is
						// null, the exception is caught here and the second share below still
						// runs.
						final WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
						sp.setText(schoolEntity.getName());
						sp.setTitle(schoolEntity.getName());
						sp.setShareType(Platform.SHARE_TEXT);
						sp.setTitleUrl(url);
						if (null != schoolEntity && (schoolEntity.getSchoollogo() != null && schoolEntity.getSchoollogo().length() > 0)) {
							String slogo = schoolEntity.getSchoollogo();
							sp.setImageUrl(slogo);
						}

						sp.setShareType(Wechat.SHARE_WEBPAGE);
						sp.setUrl(url);
						final Platform shares = ShareSDK.getPlatform(Wechat.NAME);
						PlatformActionListener pl = new PlatformActionListener() {
							@Override
							public void onCancel(Platform platform, int i) {

							}

							@Override
							public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
								Tools.showTip(activity, "分享成功");
							}

							@Override
							public void onError(Platform platform, int i, Throwable throwable) {

							}
						};
						shares.setPlatformActionListener(pl);
						shares.share(sp);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The second share goes to WechatMoments, using the title field as text and
					// the raw url1 as both url and title.
					String logo=null;
					if(schoolEntity!=null){
						logo=schoolEntity.getSchoollogo();
					}
					WechatHelper.ShareParams params=new WechatHelper.ShareParams();
					params.text=title;
					params.url=url1;
					if(logo!=null){
						params.imageUrl=logo;
					}
					params.title=url1;
					final Platform pp=ShareSDK.getPlatform(WechatMoments.NAME);
					PlatformActionListener pl=new PlatformActionListener() {
						@Override
						public void onError(Platform platform, int i, Throwable throwable) {
						}
						@Override
						public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
							Tools.showTip(activity, "分享成功");
						}
						@Override
						public void onCancel(Platform platform, int i) {
						}
					};
					pp.setPlatformActionListener(pl);
					pp.share(params);
				}
			});
		}
	};

	@SuppressLint("NewApi")
	private void opJS(String method,ValueCallback<String> callback){
		// Above SDK 21 (as returned by Tools.getSDKCode) the script is evaluated with the
		// callback; otherwise it runs as a javascript: URL and the callback is not used.
		if(Tools.getSDKCode()>21){
			webView_consult.evaluateJavascript(method, callback);
		}else{
			try {
				webView_consult.loadUrl("javascript:"+method);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * h5页面跳转
	 * @param url
	 * @param is
	 */
	private void loadTo(final String url,boolean is,int type){
		// When is is true the link opens in WzDetail with the last path segment as id and type as
		// contentType (type 1 also gets an empty webtype); otherwise it opens in AppRule with the
		// url as content.
		if(is){
			Intent intent=new Intent(activity,WzDetail.class);
			intent.putExtra("id", url.substring(url.lastIndexOf("/")+1, url.length()));
			intent.putExtra("url", url);
			intent.putExtra("contentType",type);
			if(type==1){
				intent.putExtra("webtype", "");
			}
			startActivity(intent);
		}else{
			Intent intent=new Intent(activity,AppRule.class);
			intent.putExtra("content", url);
			startActivity(intent);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share:
			// Sharing does nothing until an entity exists; without a share_url it falls back to
			// the colleges path plus id.
			if(schoolEntity==null){
				break;
			}
			if(schoolEntity.getShare_url()==null){
				showShare(activity, "https://www.campus-guide.example/colleges/"+id, schoolEntity.getName(), schoolEntity.getSchoollogo());
			}else{
				showShare(activity, schoolEntity.getShare_url(), schoolEntity.getName(), schoolEntity.getSchoollogo());
			}
			break;
		case R.id.school_jrdb:
			//加入对比
			if(schoolEntity!=null&&!isAddDiff(schoolEntity)){
				if(SchoolsDiffActivity.chooseds.size()<8){
					school_qxdb.setText("已加入对比");
					school_img_jia.setVisibility(View.GONE);
					SchoolsDiffActivity.chooseds.add(schoolEntity);
					//发送广播更新添加对比的页面
					Intent intent=new Intent("changduib");
					activity.sendBroadcast(intent);
					Tools.showTip(activity, "添加成功");
				}else{
					Tools.showTip(activity, "最多添加8个对比项");
				}
			}else{
				Tools.showTip(activity, "已加入对比");
			}
			break;
		case R.id.lin_back:
			finish();
			break;
		case R.id.sc:
			//收藏
			if(ib_sc.isSelected()){
				if(navBar.getAlpha()>=0.9){
					ib_sc.setImageResource(R.drawable.school_sc);
				}else{
					ib_sc.setImageResource(R.drawable.school_sc_m);
				}
				ib_sc.setSelected(false);
				table_ScOp.delSc(schoolEntity!=null?schoolEntity.getId()+"":id);
				Tools.showTip(activity, "取消收藏");
				if(Tools.getSharedPreferencesValues(activity, "u_id")!=null){
					OhHttpParams httpParams=new OhHttpParams();
					httpParams.put("item_type", StaticSetting.item_type[2]);
					httpParams.put("item_id", id);
					httpParams.put("user_id", Tools.getSharedPreferencesValues(activity, "u_id"));
					RequestInfo.delScListOne(activity, httpParams, null);
				}
				return ;
			}
			ib_sc.setImageResource(R.drawable.school_sc_);
			ib_sc.setSelected(true);
			Tools.showTip(activity, "收藏成功");
			// The local add needs a known entity, while the server add sends the id field, which
			// resetState may have changed.
			if(schoolEntity!=null){
				arrayList.add(id);
				table_ScOp.addSchool(schoolEntity);
			}
			if(Tools.getSharedPreferencesValues(activity, "u_id")!=null){
				OhHttpParams httpParams=new OhHttpParams();
				httpParams.put("item_type", StaticSetting.item_type[2]);
				httpParams.put("item_id", id);
				httpParams.put("user_id", Tools.getSharedPreferencesValues(activity, "u_id"));
				RequestInfo.addToScList(activity, httpParams, null);
			}
			break;
		case R.id.school_pl:
			//发帖
			setWzPl(null,0);
			break;
		case R.id.school_twhg:
			// Adviser chat needs an IM token; otherwise the user is sent to Login.
			if(Tools.getSharedPreferencesValues(activity, "IMToken")!=null){
				if(schoolEntity!=null){
					RongIM.getInstance().startPrivateChat(activity, schoolEntity.getAdviser_id()+"", schoolEntity.getAdviser_name()+"");
				}
			}else{
				Intent intent=new Intent(activity,Login.class);
				startActivity(intent);
				Tools.showTip(activity, "请登录");
			}
			break;
		}
	}
	View emjons ;
	//判断是否已经加入了对比
	private boolean isHas(int id){
		// Same scan as isAddDiff, but it takes a raw id.
		boolean has=false;
		for (int i = 0; i < SchoolsDiffActivity.chooseds.size(); i++) {
			if(SchoolsDiffActivity.chooseds.get(i).getId()==id){
				has=true;
				break;
			}
		}
		return has;
	}
	/**
	 * Index into StaticSetting.item_type for comments on this screen.
	 */
	private int contentType=2;
	//评论框外部点击时关闭
	View.OnClickListener wzPLClick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.wz_set_outslide:
				closeBq();
				TextView textView=(TextView) plPopContentView.findViewById(R.id.wz_inputpl);
				textView.setText("");
				textView.setHint("");
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Opens the comment box: type 0 posts a new comment, type 1 replies to plEntity. A logged-out
	 * user goes to Login with RESTARTWEB; the listeners are attached again on every call because
	 * the same views are reused.
	 */
	private void setWzPl(final PlEntity plEntity,final int type){
		//发帖
		if(AbStrUtil.isEmpty(Tools.getSharedPreferencesValues(activity, "u_id"))){
			Tools.showTip(activity, "请登录");
			Intent intent=new Intent(activity,Login.class);
			startActivityForResult(intent, RESTARTWEB);
		}else{
			plPopContentView=contentView.findViewById(R.id.wz_write_pl);
			plPopContentView.setVisibility(View.VISIBLE);
			View wz_set_outslide = plPopContentView.findViewById(R.id.wz_set_outslide);
			wz_set_outslide.setOnClickListener(wzPLClick);
			
			final TextView wz_inputpl=(TextView) plPopContentView.findViewById(R.id.wz_inputpl);
			//设置回复的信息
			wz_inputpl.setFocusable(true);
			wz_inputpl.requestFocus();
			if(plEntity!=null){
				wz_inputpl.setHint("回复 "+plEntity.getUsername());
			}else{
				wz_inputpl.setHint("");
			}
			// Tapping the input hides the emoji panel so the keyboard can take its place.
			wz_inputpl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					wz_write_pl.findViewById(R.id.emojicons).setVisibility(View.GONE);
				}
			});
			final Button wz_write_bq=(Button) plPopContentView.findViewById(R.id.writepl_bq);
			wz_write_bq.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Toggle: from unselected it opens the emoji panel, which closes the keyboard;
					// from selected it shows the keyboard and hides the panel; then the selected
					// state flips.
					if(!wz_write_bq.isSelected()){
						openBq();
					}else{
						AbAppUtil.showSoftInput(activity, wz_inputpl);
						emjons.setVisibility(View.GONE);
					}
					wz_write_bq.setSelected(!wz_write_bq.isSelected());
				}
			});
			wz_inputpl.setFocusable(true);
			wz_inputpl.requestFocus();
			final SimpleDateFormat f=new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
			Button wz_write_sina=(Button) plPopContentView.findViewById(R.id.writepl_send);
			wz_write_sina.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final String pl=wz_inputpl.getText().toString();
					// The box is hidden and cleared before the request returns, and onFailure does
					// nothing.
					if(AbStrUtil.isEmpty(pl)){
						Tools.showTip(activity, "评论不能为空");
					}else{
						wz_inputpl.setText("");
						wz_write_pl.setVisibility(View.GONE);
						emjons.setVisibility(View.GONE);
						AbAppUtil.closeSoftInput(activity, wz_write_pl);
						//两种情况,一种是回复,一种是直接发帖
						OhHttpParams httpParams=new OhHttpParams();
						httpParams.put("item_type", StaticSetting.item_type[contentType]);
						httpParams.put("item_id", id);
						httpParams.put("user_id",Tools.getSharedPreferencesValues(activity, "u_id"));
						httpParams.put("content", pl);
						// A reply also sends parent_id taken from the comment being replied to.
						if(type!=0){
							httpParams.put("parent_id", plEntity.getParent_id());
						}
						RequestInfo.pushPL(activity, httpParams, new OhStringCallbackListener() {
							@Override
							public void onFinish() {

							}

							@Override
							public void onFailure(int statusCode, String content, Throwable error) {
							}

							@Override
							public void onSuccess(String content) {
								// Builds a comment object from the server record plus the user's
								// cached id, name and avatar, so the page can show it without
								// reloading.
								JSONObject ojson = new JSONObject();
								try {
									JSONObject json = JSON.parseObject(content).getJSONObject("response").getJSONObject("record");
									if (plEntity == null) {
										ojson.put("parent_id", 0);
										ojson.put("id", json.get("id"));
										ojson.put("item_id", id);
										ojson.put("creator_id", Tools.getSharedPreferencesValues(activity, "u_id"));
										ojson.put("creator_name", Tools.getSharedPreferencesValues(activity, "u_name"));
										ojson.put("creator_avatar", Tools.getSharedPreferencesValues(activity, "u_icon"));
										ojson.put("item_type", StaticSetting.item_type[contentType]);
										ojson.put("created_at", json.getString("created_at"));
										ojson.put("content", pl);
										ojson.put("org", json.getString("org"));
										ojson.put("category_name", json.getString("category_name"));
										Tools.showTip(activity, "评论成功");
									} else if (type == 1) {
										ojson.put("parent_id", plEntity.getParent_id());
										ojson.put("item_id", id);
										ojson.put("id", json.get("id"));
										ojson.put("creator_id", Tools.getSharedPreferencesValues(activity, "u_id"));
										ojson.put("creator_name", Tools.getSharedPreferencesValues(activity, "u_name"));
										ojson.put("creator_avatar", Tools.getSharedPreferencesValues(activity, "u_icon"));
										ojson.put("item_type", StaticSetting.item_type[contentType]);
										ojson.put("created_at", json.getString("created_at"));
										ojson.put("content", pl);
										ojson.put("org", json.getString("org"));
										ojson.put("category_name", json.getString("category_name"));
										Tools.showTip(activity, "回复成功");
									}
									//改变文字图标颜色
									if (navBar.getAlpha() < 1) {
										ObjectAnimator.ofFloat(navBar, "alpha", 0.5f, 1f).setDuration(300).start();
										ObjectAnimator.ofFloat(tv_title, "alpha", 0.5f, 1f).setDuration(300).start();
									}
									ib_share.setImageResource(R.drawable.gw_detail_share_);
									ib_back.setImageResource(R.drawable.blue_back);
									if (!ib_sc.isSelected()) {
										ib_sc.setImageResource(R.drawable.school_sc);
									}
									// New comments go to insertComment; replies go to insertReply
									// with the type passed as a second argument.
									if (type == 0) {
										opJS("htmlMethod.insertComment(" + ojson.toJSONString() + ");", null);
									} else {
										opJS("htmlMethod.insertReply(" + ojson.toJSONString() + "," + type + ");", null);
									}
								} catch (Exception e) {
									e.printStackTrace();
									Tools.showTip(activity, "数据出错,评论失败");
								}
							}
						});
					}
				}
			});
			AbAppUtil.showSoftInput(activity, wz_inputpl);
			wz_inputpl.requestFocus();
		}
	}
	/**
	 * Attaches the emoji fragment at most once, finding an existing one by its tag (the class's
	 * toString); a null fragment list is treated as none attached.
	 */
	private void addBq(){
		FragmentManager fragmentManager=getSupportFragmentManager();
		List<Fragment> ff=fragmentManager.getFragments();
		boolean isHave=false;
		if(ff!=null){
			for (int i = 0; i < ff.size(); i++) {
				if(ff.get(i).getTag()!=null&&ff.get(i).getTag().equals(EmojiconsFragment.class.toString())){
					isHave=true;
					break;
				}
			}
			if(!isHave){
				fragmentManager.beginTransaction().replace(R.id.emojicons, emojiconsFragment,EmojiconsFragment.class.toString()).commit();
			}
		}else{
			fragmentManager.beginTransaction().replace(R.id.emojicons, emojiconsFragment,EmojiconsFragment.class.toString()).commit();
		}
	}
	/**
	 * Closes the keyboard, then hides both the comment box and the emoji panel.
	 */
	private void closeBq() {
		AbAppUtil.closeSoftInput(activity, wz_write_pl);
		wz_write_pl.setVisibility(View.GONE);
		emjons.setVisibility(View.GONE);
	}
	/**
	 * Acts only when the panel is hidden: it closes the keyboard, waits 100 ms on a background
	 * thread so the keyboard can close first, then attaches the fragment and shows the panel on
	 * the UI thread; the finally block shows it even if the wait is interrupted.
	 */
	private void openBq(){
		if(emjons.getVisibility()==View.GONE){
			AbAppUtil.closeSoftInput(activity, wz_write_pl);
			Thread thread=new Thread(){
				@Override
				public void run() {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}finally{
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								addBq();
								emjons.setVisibility(View.VISIBLE);
							}
						});
					}
				};
			};
			thread.start();
		}
	}
	@Override
	public void onEmojiconBackspaceClicked(View v) {
		// Works only after the comment box has been opened once, since plPopContentView is set in
		// setWzPl.
		if(plPopContentView!=null){
			EmojiconEditText mEditEmojicon =(EmojiconEditText) plPopContentView.findViewById(R.id.wz_inputpl);
			EmojiconsFragment.backspace(mEditEmojicon);
		}
	}
	@Override
	public void onEmojiconClicked(Emojicon emojicon) {
		if(plPopContentView!=null){
			EmojiconEditText mEditEmojicon =(EmojiconEditText) plPopContentView.findViewById(R.id.wz_inputpl);
			EmojiconsFragment.input(mEditEmojicon, emojicon);
		}
	}
}

/*
 * Shows one consultant's profile: a native header filled from a ConsultsEntity, above a WebView
 * that loads that consultant's page with a Client-Type header. The entity comes from the
 * arguments, or is fetched by id through RequestInfo.getGWInfo and then passed to setData. The
 * WebViewClient intercepts every link the page opens and routes it to a native activity, an image
 * viewer or a login prompt. The page's script reaches back through the "javaop" bridge to share or
 * to reload after the failure page. Slide and scroll callbacks share oldY and isTouch to fade the
 * nav bar and to pass drags between the WebView and the outer PullPushLayout.
 */
package com.velvavan.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.obbevio.util.AbViewUtil;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.velvavan.activity.AppRule;
import com.velvavan.activity.ConversationActivity;
import com.velvavan.activity.Login;
import com.velvavan.activity.NewSuggestion;
import com.velvavan.activity.SchoolDetailActivity;
import com.velvavan.activity.WzDetail;
import com.velvavan.entity.ConsultsEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.PullPushLayout;
import com.velvavan.my.RoundImageView;
import com.velvavan.my.flowview.FlowViewHelper;
import com.velvavan.parent.ActivityParent;
import com.velvavan.parent.FragmentParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;
import com.wj.photoview.HackyViewPager;
import com.wj.photoview.PhotoView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import observablescrollview.ObservableScrollViewCallbacks;
import observablescrollview.ObservableWebView;
import observablescrollview.ScrollState;

/**
 * 资讯 详情
 */
public class ConsultDetailFragment extends FragmentParent implements
		View.OnClickListener {
	public static int x = 500, y = 150;
	private View navBar;
	/**
	 * oldY holds the last scrollY seen by onScrollChanged, and the touch listener compares the
	 * current scroll against it.
	 */
	private int oldY, alphaMax = 255;
	private TextView u_c_name, u_c_ms, gw_deatil_des, tv_title, ljzx;
	private String id, url, title;
	private PullPushLayout mLayout;
	private ObservableWebView webView_consult;
	private WebSettings setting;
	private LinearLayout webload, lin_back;
	/**
	 * Collects the numeric trailing segment of each intercepted numeric link; the shown code only
	 * appends to it.
	 */
	private ArrayList<String> load_id = new ArrayList<String>();
	private ConsultsEntity consultsEntity;
	public RoundImageView u_icon;
	private LinearLayout gw_tags;
	private View consult_icon_v;
	public View half;
	/**
	 * isError is set when a main-frame load fails. isTouch decides whether a MOVE is consumed by
	 * the touch listener or left for the WebView's own scrolling.
	 */
	private boolean isError = false, isTouch = true;
	private Drawable back, share;
	private ImageView ib_share, ib_back;
	public Handler handler;
	private Dialog alertDialog;
	/**
	 * isLoad is read only in init, so setLoad must be called before init to hide the avatar.
	 * isNone, set by setType, makes back finish the activity and hides the half view.
	 */
	private boolean isLoad = true;
	private boolean isNone = false;

	/**
	 * Has effect only when called before init runs.
	 */
	public void setLoad(boolean isLoad) {
		this.isLoad = isLoad;
	}

	/**
	 * The handler receives message 201 when back is pressed while isNone is false; onDestroyView
	 * clears it.
	 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public int setContentView() {
		return R.layout.webview_consult;
	}

	/**
	 * Switches back handling to finishing the activity and hides the half view at the end of init.
	 */
	public void setType() {
		isNone = true;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void init() {
		// Created before any load; the error() bridge method reuses the same map to reload.
		extraHeaders = new HashMap<>();
		extraHeaders.put("Client-Type", RequestInfo.appType);
		tv_title = (TextView) contentView.findViewById(R.id.title);
		// All setup sits inside this check, so a fragment with no arguments binds no views and
		// loads no page.
		Bundle intent = getArguments();
		if (intent != null) {
			// An entity argument wins over an id. The page URL is built from the entity's id, and
			// the title shows at once.
			if (intent.containsKey("consultsEntity")) {
				consultsEntity = (ConsultsEntity) intent
						.getSerializable("consultsEntity");
				url = "https://www.consultapp.example/common/newest/adviser/users/"
						+ consultsEntity.getId();
				title = consultsEntity.getTrue_name();
				tv_title.setText(title);
			} else if (intent.containsKey("id")) {
				id = intent.getString("id");
				url = "https://www.consultapp.example/common/newest/adviser/users/"
						+ id;
			}
			// Runs only in the id-only case. On status 200 the object under response.record
			// becomes the entity and the header is filled; onFailure and onFinish do nothing, so a
			// failed fetch leaves the header as laid out.
			if (consultsEntity == null) {
				RequestInfo.getGWInfo(activity, id, new OhStringCallbackListener() {
					@Override
					public void onSuccess(String content) {
						JSONObject jsonObject = JSONObject
								.parseObject(content);
						if (jsonObject.getInteger("status") == 200) {
							jsonObject = jsonObject
									.getJSONObject("response").getJSONObject(
											"record");
							consultsEntity = JSONObject.parseObject(
									jsonObject.toJSONString(),
									ConsultsEntity.class);
							setData();
						}
					}

					@Override
					public void onFinish() {
					}

					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
					}
				});
			}
			// Static positions for FlowViewHelper: half the screen width minus 30dp, and 60dp from
			// the top. For example, a 1080px-wide screen at density 3 gives 540 - 90 = 450px.
			FlowViewHelper.left = Tools.getScreenWH(activity)[0] / 2
					- AbViewUtil.dp2px(activity, 30);
			FlowViewHelper.top = AbViewUtil.dp2px(activity, 60);
			lin_back = (LinearLayout) contentView.findViewById(R.id.lin_back);
			webView_consult = (ObservableWebView) contentView
					.findViewById(R.id.webView_consult);
			webload = (LinearLayout) contentView.findViewById(R.id.webload);
			u_icon = (RoundImageView) contentView.findViewById(R.id.u_icon);
			u_c_name = (TextView) contentView.findViewById(R.id.u_c_name);
			u_c_ms = (TextView) contentView.findViewById(R.id.u_c_ms);
			ljzx = (TextView) contentView.findViewById(R.id.ljzx);
			consult_icon_v = contentView.findViewById(R.id.authentication);
			gw_tags = (LinearLayout) contentView.findViewById(R.id.gw_tags);
			gw_deatil_des = (TextView) contentView
					.findViewById(R.id.gw_deatil_des);
			half = contentView.findViewById(R.id.half);
			ljzx.setHeight(AbViewUtil.dp2px(activity, 80));
			// isLoad is read only here, which is why setLoad has to come first.
			if (!isLoad)
				u_icon.setVisibility(View.INVISIBLE);
			ib_back = (ImageView) contentView.findViewById(R.id.back);
			back = ib_back.getDrawable();
			ib_share = (ImageView) contentView.findViewById(R.id.share);
			share = ib_share.getDrawable();
			navBar = contentView.findViewById(R.id.nav_bar);
			// The bar and title start fully transparent; onSlide fades them in as the header is
			// pushed up.
			tv_title.setAlpha(0);
			navBar.setAlpha(0);
			lin_back.setOnClickListener(this);
			ib_share.setOnClickListener(this);
			ljzx.setOnClickListener(this);
			// Fills the header when the entity came from the arguments; in the fetch case the
			// entity is still null here, so the call does nothing and the callback fills the
			// header later.
			setData();
			mLayout = (PullPushLayout) contentView.findViewById(R.id.layout);
			mLayout.setOnTouchEventMoveListenre(new PullPushLayout.OnTouchEventMoveListenre() {

				@Override
				public void onSlideUp(int mOriginalHeaderHeight,
						int mHeaderHeight) {
				}

				@Override
				public void onSlideDwon(int mOriginalHeaderHeight,
						int mHeaderHeight) {
				}

				@Override
				public void onSlide(int alpha, int mHeaderHeight) {
					// The raw alpha is doubled and capped at 255, and it is forced to 255 once the
					// layout has scrolled past the header height. For example, 50 gives 100: light
					// icons and a bar alpha of about 0.39. A value of 70 gives 140: dark icons and
					// about 0.55.
					alpha *= 2;
					if (alpha >= 255 || mLayout.getScrollY()>= mLayout.getmHeaderHeight()) {
						alpha = 255;
					}
					// At 120 or below the icons use the set drawn over the header image; above it
					// they switch to the set drawn over the opaque bar.
					if (alpha<=120&&alpha>=0) {
						ib_share.setImageResource(R.drawable.gw_detail_share);
						ib_back.setImageResource(R.drawable.gw_deatil_back);
					}else {
						ib_share.setImageResource(R.drawable.gw_detail_share_);
						ib_back.setImageResource(R.drawable.blue_back);
					}
					float navAlpha = (float) alpha / 255;
					navBar.setAlpha(navAlpha);
					tv_title.setAlpha(navAlpha);
				}
			});
			// Long clicks are off, so long-press selection menus do not start inside the page.
			webView_consult.setFocusable(true);
			webView_consult.setLongClickable(false);
			// Must run before loadUrl so the client, chrome client and bridge are installed for
			// the first load.
			setWeb();
			webView_consult.loadUrl(url, extraHeaders);
			if (isNone)
				half.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the header from consultsEntity and does nothing while it is null. It uses the views
	 * found in init, so it must not run before them. u_icon alone is null-checked before Glide
	 * loads the logo into it.
	 */
	private void setData() {
		if (consultsEntity != null) {
			if (u_icon != null)
				Glide.with(activity).load(consultsEntity.getLogo())
						.dontAnimate().into(u_icon);
			tv_title.setText(consultsEntity.getTrue_name());
			u_c_name.setText(consultsEntity.getTrue_name());
			u_c_ms.setText(consultsEntity.getIntro());
			if (!AbStrUtil.isEmpty(consultsEntity.getOrg()))
				gw_deatil_des.setText(consultsEntity.getOrg());
			// A non-zero period is appended after " | " when city is non-empty; otherwise it
			// replaces the text. For example, org "A", city "B" and period 5 give "A | " followed
			// by the period text for 5.
			if (consultsEntity.getPeriod() != 0) {
				if (!AbStrUtil.isEmpty(consultsEntity.getCity())) {
					gw_deatil_des.append(" | 从业" + consultsEntity.getPeriod()
							+ "年");
				} else {
					gw_deatil_des.setText("从业" + consultsEntity.getPeriod()
							+ "年");
				}
			}
			// The line is hidden whenever both org and city are empty, even if a period was
			// written above.
			if (AbStrUtil.isEmpty(consultsEntity.getOrg())
					&& AbStrUtil.isEmpty(consultsEntity.getCity())) {
				gw_deatil_des.setVisibility(View.GONE);
			}
			if (consultsEntity.isAuthentication())
				consult_icon_v.setVisibility(View.VISIBLE);
			else
				consult_icon_v.setVisibility(View.GONE);
			// At most four tags become chips, with double quotes removed. Chips are added to
			// gw_tags without removing the existing children.
			if (consultsEntity.getTags() != null) {
				for (int i = 0; i < consultsEntity.getTags().length; i++) {
					if (i == 4)
						break;
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					TextView textView = new TextView(activity);
					layoutParams.rightMargin = AbViewUtil.dp2px(activity, 10);
					textView.setLayoutParams(layoutParams);
					int padding = AbViewUtil.dp2px(activity, 5);
					textView.setPadding(padding, padding, padding, padding);
					textView.setBackgroundResource(R.drawable.shape_blue);
					// Four ems on a single line keeps each chip short.
					textView.setMaxEms(4);
					textView.setTextColor(getResources().getColor(R.color.white));
					textView.setSingleLine();
					textView.setText(consultsEntity.getTags()[i].replace("\"",
							""));
					gw_tags.addView(textView);
				}
			}
		}
	}

	@SuppressLint("JavascriptInterface")
	private void setWeb() {
		setting = webView_consult.getSettings();
		setting.setJavaScriptEnabled(true);
		webView_consult.setWebViewClient(client);
		webView_consult.setWebChromeClient(chromeClient);
		// 以下是添加缓存部分的代码
		webView_consult.getSettings().setDomStorageEnabled(true);
		webView_consult.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
		String appCachePath = activity.getApplicationContext().getCacheDir()
				.getAbsolutePath();
		webView_consult.getSettings().setAppCachePath(appCachePath);
		webView_consult.getSettings().setAllowFileAccess(true);
		// LOAD_NO_CACHE makes each load go to the network even though DOM storage and the app
		// cache are enabled.
		webView_consult.getSettings().setCacheMode(
				WebSettings.LOAD_NO_CACHE);
		webView_consult.getSettings().setAppCacheEnabled(true);
		// Page script calls share, shareToZone and error on this object under the name "javaop".
		webView_consult.addJavascriptInterface(webService, "javaop");
		// On a MOVE, an unchanged scroll since the last callback sets isTouch to true. Returning
		// isTouch consumes the event when true, so it never reaches the WebView's own scrolling,
		// and the disallow-intercept requests tell each parent which view owns the drag. On DOWN
		// the minimum height is stretched to the content height.
		webView_consult.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					if (webView_consult.getScrollY() == oldY) {
						isTouch = true;
					}
					if (isTouch) {
						mLayout.requestDisallowInterceptTouchEvent(false);
						webView_consult.requestDisallowInterceptTouchEvent(true);
					} else {
						mLayout.requestDisallowInterceptTouchEvent(true);
						webView_consult.requestDisallowInterceptTouchEvent(false);
					}
					return isTouch;
				} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
					webView_consult.setMinimumHeight(webView_consult
							.getContentHeight());
				}
				return false;
			}
		});
		webView_consult.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {

			@Override
			public void onScrollChanged(int scrollY, boolean firstScroll,
					boolean dragging) {
				// At scrollY 0 coming from above, isTouch is first cleared and then set again by
				// the check below. For example, oldY 40 and scrollY 0 end with isTouch true. Any
				// other scrollY leaves isTouch unchanged.
				if (scrollY == 0 && oldY - scrollY > 0) {
					isTouch = false;
				} else if (scrollY == 0 && oldY - scrollY < 0) {
					mLayout.requestDisallowInterceptTouchEvent(true);
					isTouch = true;
				}
				if (!isTouch) {
					if (scrollY < 1) {
						isTouch = true;
					}
				}
				// Updated last so the next MOVE and callback compare against this position.
				oldY = scrollY;
			}

			@Override
			public void onDownMotionEvent() {
			}

			@Override
			public void onUpOrCancelMotionEvent(ScrollState scrollState) {
			}
		});
	}

	/**
	 * 设置网页状态
	 * 
	 * @param id
	 */
	private void resetState(String id) {
		// Only stores the id; the web view is not touched here.
		this.id = id;
	}

	/**
	 * 加载Dialog
	 * 
	 * @param path
	 */
	private void showImg(String path) {
		// path holds image URLs joined by "###", and its last segment carries the start index
		// after "=". For example, "a.jpg###b.jpg###p=1" yields [a.jpg, b.jpg], starts on index 1
		// and shows "2/2". A last segment that is not a number makes parseInt throw, and the
		// caller catches it.
		View view = LayoutInflater.from(activity).inflate(R.layout.watch_img,
				null);
		TextView imgPosition = (TextView) view.findViewById(R.id.img_position);
		HackyViewPager viewPager = (HackyViewPager) view
				.findViewById(R.id.vp);
		alertDialog = new Dialog(activity, R.style.fulldialog);
		alertDialog.setContentView(view);
		alertDialog.getWindow().setWindowAnimations(R.style.popwindow_anim_style);
		// The dialog is shown before the pager is filled; the window is then widened to the full
		// screen size.
		alertDialog.show();
		List<String> imgs = new ArrayList<>();
		String[] urls = path.split("###");
		for (int i = 0; i < urls.length - 1; i++) {
			imgs.add(urls[i]);
		}
		int position = Integer.parseInt(urls[urls.length - 1]
				.substring(urls[urls.length - 1].indexOf("=") + 1));
		openLoadImgs(viewPager, alertDialog, imgs, position, imgPosition);
		alertDialog.setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
		lp.width = Tools.getScreenWH(activity)[0];
		lp.height = Tools.getScreenWH(activity)[1];
		alertDialog.getWindow().setAttributes(lp);
	}

	/**
	 * 加载图片
	 * 
	 * @param viewPager
	 * @param alertDialog
	 * @param imgs
	 * @param position
	 * @param textView
	 */
	private void openLoadImgs(HackyViewPager viewPager,
			final Dialog alertDialog, final List<String> imgs, int position,
			final TextView textView) {
		ArrayList<View> mListViews = new ArrayList<View>();
		// A single confirmed tap on any photo closes the dialog; double taps are left to
		// PhotoView's zoom.
		GestureDetector.OnDoubleTapListener doubleTapListener = new GestureDetector.OnDoubleTapListener() {
			
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (alertDialog != null)
					alertDialog.cancel();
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
			PhotoView imageView = new PhotoView(activity);
			imageView.setOnDoubleTapListener(doubleTapListener);
			Glide.with(activity).load(imgs.get(i)).into(imageView);
			mListViews.add(imageView);
		}
		viewPager.setAdapter(new AbViewPagerAdapter(activity, mListViews));
		// The counter is 1-based while the pager index is 0-based, so page 0 of 3 reads "1/3".
		textView.setText((position + 1) + "/" + imgs.size());
		viewPager.setCurrentItem(position);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int page) {
				textView.setText((page + 1) + "/" + imgs.size());
			}

			@Override
			public void onPageScrolled(int page, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	/**
	 * 调用JS方法
	 * 
	 * @param param
	 * @param valueCallback
	 */
	@SuppressLint("NewApi")
	private void opJS(String param, ValueCallback<String> valueCallback) {
		// Above SDK 21 the script runs through evaluateJavascript and its result goes to
		// valueCallback. At 21 and below it is sent as a javascript: URL, and valueCallback is
		// never invoked.
		if (Tools.getSDKCode() > 21) {
			webView_consult.evaluateJavascript(param, valueCallback);
		} else {
			try {
				webView_consult.loadUrl("javascript:" + param);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 跳转
	 * 
	 * @param url
	 * @param is
	 * @param type
	 */
	private void loadTo(String url, boolean is, int type) {
		// With is true, WzDetail gets the text after the last '/' as its id; for example,
		// ".../topics/123" gives "123", and type 1 also adds an empty webtype. With is false,
		// AppRule receives the URL as its content.
		if (is) {
			Intent intent = new Intent(activity, WzDetail.class);
			intent.putExtra("id", url.substring(url.lastIndexOf("/") + 1,
					url.length()));
			intent.putExtra("url", url);
			intent.putExtra("contentType", type);
			if (type == 1)
				intent.putExtra("webtype", "");
			startActivity(intent);
		} else {
			Intent intent = new Intent(activity, AppRule.class);
			intent.putExtra("content", url);
			startActivity(intent);
		}
	}

	WebViewClient client = new WebViewClient() {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Checks run in order and the first match wins, so a chat link is never treated as a
			// numeric link. Returning true at the end means the WebView never navigates by itself.
			if (url.contains("/advisers/chat")) {
				if (Tools.getSharedPreferencesValues(activity, "u_id") != null) {
					try {
						// The id sits between "id=" and the first '&', and the username runs from
						// "username=" to the end. For example, "...chat?id=7&username=Ann" gives
						// "7" and "Ann". A stored u_id is taken as being logged in.
						url = URLDecoder.decode(url, "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					String id = url.substring(url.indexOf("id=") + 3,
							url.indexOf("&"));
					String username = url.substring(url.indexOf("username=") + 9);
					Intent intent = new Intent(activity,
							ConversationActivity.class);
					intent.putExtra("id", id);
					intent.putExtra("name", username);
					startActivity(intent);
				} else {
					Intent intent = new Intent(activity, Login.class);
					startActivity(intent);
					Tools.showTip(activity, "请登录");
				}
			} else if (url.indexOf("###") > -1 && url.indexOf("http") == 0) {
				// 展示图片
				try {
					showImg(url);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (url.indexOf("suggestion") > 0) {
				Intent intent = new Intent(activity, NewSuggestion.class);
				startActivity(intent);
			} else if (url.contains("commentators")) {
				// Replacing url also changes what the error() bridge reloads.
				ConsultDetailFragment.this.url = url;
				loadTo(url, false, 0);
			} else if (url.contains("/users/risk")) {
				Intent intent = new Intent(activity, AppRule.class);
				intent.putExtra("content", "https://www.consultapp.example/common/users/risk");
				intent.putExtra("title", "录取几率");
				startAnimActivity(intent);
			} else if (url.contains("/common/newest/forum/topics/")) {
				loadTo(url, true, 1);
			} else if (url
					.contains("https://www.consultapp.example/common/newest/colleges/")) {
				// 院校详情
				Intent intent = new Intent(activity, SchoolDetailActivity.class);
				intent.putExtra(
						"url",
						"https://www.consultapp.example/common/newest/colleges/"
								+ url.substring(url.lastIndexOf("/") + 1,
										url.length()));
				intent.putExtra(
						"id",
						url.substring(url.lastIndexOf("/") + 1, url.length()));
				startAnimActivity(intent);
			} else if (!url.contains("comments")
					&& Tools.isNum(url.substring(url.lastIndexOf("/") + 1,
							url.length()))) {
				load_id.add(url.substring(url.lastIndexOf("/") + 1,
						url.length()));
				resetState(url.substring(url.lastIndexOf("/") + 1,
						url.length()));
				ConsultDetailFragment.this.url = url;
				loadTo(url, true, 0);
			} else {
				ConsultDetailFragment.this.url = url;
				loadTo(url, false, 0);
			}
			return true;
		}

		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		@Override
		public void onReceivedError(WebView view,
				WebResourceRequest request, WebResourceError error) {
			// An error on the main page sets isError and replaces the page with the bundled
			// failure page; a failed image or other sub-resource leaves it. The error() bridge
			// method reloads url with the same headers.
			if (!request.isForMainFrame())
				return;
			isError = true;
			webView_consult
					.loadUrl("file:///android_asset/load_fail.html");
		}

		// The pre-Lollipop callback has no request to inspect, so any error it reports replaces
		// the page with the failure page.
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			isError = true;
			webView_consult
					.loadUrl("file:///android_asset/load_fail.html");
		}

		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		@Override
		public void onReceivedHttpError(WebView view,
				WebResourceRequest request, WebResourceResponse errorResponse) {
			// Only an HTTP error status on the main document replaces the page; failed
			// sub-resources are ignored.
			if (request.isForMainFrame()) {
				isError = true;
				webView_consult
						.loadUrl("file:///android_asset/load_fail.html");
			}
		}
	};
	/**
	 * WeChat share
	 */
	Object webService = new Object() {
		@JavascriptInterface
		public void share(final String url) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						String shareUrl = "http://www" + url;
						WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
						sp.setText(consultsEntity.getTrue_name());
						sp.setTitle(consultsEntity.getTrue_name());
						sp.setShareType(Platform.SHARE_TEXT);
						sp.setTitleUrl(shareUrl); // 标题的超链接
						if (consultsEntity.getLogo() != null
								&& consultsEntity.getLogo().length() > 0) {
							sp.setImageUrl(consultsEntity.getLogo());
						}
						sp.setShareType(Platform.SHARE_WEBPAGE);
						sp.setUrl(shareUrl);

						Platform shares = ShareSDK.getPlatform(Wechat.NAME);
						shares.setPlatformActionListener(new PlatformActionListener() {

							@Override
							public void onError(Platform arg0, int arg1, Throwable arg2) {}

							@Override
							public void onComplete(Platform arg0, int arg1,
									HashMap<String, Object> arg2) {
								Tools.showTip(activity, "分享成功");
							}

							@Override
							public void onCancel(Platform arg0, int arg1) {}
						});
						shares.share(sp);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					String imgUrl = null;
					if (consultsEntity != null) {
						imgUrl = consultsEntity.getLogo();
					}
					WechatHelper.ShareParams params = new WechatHelper.ShareParams();
					params.text = title;
					params.url = url;
					if (imgUrl != null) {
						params.imageUrl = imgUrl;
					}
					params.title = url;
					Platform weibo = ShareSDK.getPlatform(WechatMoments.NAME);
					weibo.setPlatformActionListener(new PlatformActionListener() {

						@Override
						public void onError(Platform arg0, int arg1, Throwable t) {}

						@Override
						public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
							Tools.showTip(activity, "分享成功");
						}

						@Override
						public void onCancel(Platform arg0, int arg1) {}
					});
					weibo.share(params);
				}
			});
		}

		@JavascriptInterface
		public void shareToZone(String url) {
			String imgUrl = null;
			if (consultsEntity.getLogo() != null
					&& consultsEntity.getLogo().length() > 0) {
				imgUrl = consultsEntity.getLogo();
			}
		}

		@JavascriptInterface
		public void error() {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// Reloads whatever url holds now with the same headers; after an intercepted
					// link that is the last link routed, not the first page.
					webView_consult.loadUrl(url, extraHeaders);
				}
			});
		}
	};
	private Map<String, String> extraHeaders;

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.other:
				ActivityParent.showShare(activity,
						consultsEntity.getShare_url(),
						consultsEntity.getTrue_name(),
						consultsEntity.getLogo());
				break;
			case R.id.ljzx:
				if (Tools.getSharedPreferencesValues(activity, "IMToken") != null) {
					Intent intent = new Intent(activity,
							ConversationActivity.class);
					intent.putExtra("id", consultsEntity.getId());
					intent.putExtra("name", consultsEntity.getTrue_name());
					intent.putExtra("icon", consultsEntity.getLogo());
					startActivity(intent);
				} else {
					Intent intent = new Intent(activity, Login.class);
					startActivity(intent);
					Tools.showTip(activity, "请登录");
				}
				break;
			default:
				break;
			}
		}
	};

	WebChromeClient chromeClient = new WebChromeClient() {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Below 100 the loading view covers the hidden page. At 100 the page is shown, its
			// minimum height follows the content height, and the outer layout scrolls back to the
			// top.
			if (newProgress < 100) {
				webload.setVisibility(View.VISIBLE);
				webView_consult.setVisibility(View.INVISIBLE);
			} else if (newProgress == 100) {
				webView_consult.setVisibility(View.VISIBLE);
				webload.setVisibility(View.INVISIBLE);
				webView_consult
						.setMinimumHeight(webView_consult.getContentHeight());
				mLayout.scrollTo(0, 0);
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share:
			// Sharing is ignored until the entity has been loaded.
			if (consultsEntity != null)
				ActivityParent.showShare(activity, consultsEntity.getShare_url(),
						consultsEntity.getTrue_name(), consultsEntity.getLogo());
			break;
		case R.id.lin_back:
			// With isNone the back button finishes the activity; otherwise the owner is told
			// through message 201, if a handler was set.
			if (isNone)
				activity.finish();
			else {
				if (handler != null)
					handler.obtainMessage(201).sendToTarget();
			}
			break;
		case R.id.ljzx:
			try {
				// Opens a RongIM customer-service chat only after the login check, using the
				// cached true_name as the nickname. Any exception is printed and the click is
				// dropped.
				if (Login.checkLogin(activity)) {
					CSCustomServiceInfo.Builder csBuilder = new CSCustomServiceInfo.Builder();
					CSCustomServiceInfo csInfo = csBuilder
							.nickName(Tools.getXmlCanchValues(getActivity(),
									"true_name")).build();
					RongIM.getInstance().startCustomerServiceChat(activity, "YOUR_CUSTOMER_SERVICE_ID", "在线客服", csInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroyView() {
		// Cleared before the view is torn down so later back clicks send nothing to the owner's
		// handler.
		handler = null;
		super.onDestroyView();
	}
}

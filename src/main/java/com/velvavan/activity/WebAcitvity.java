/*
 * Shows an invitation screen: a web page in a WebView built at runtime, a banner image, the user's
 * invitation code laid out one character per cell, and a bottom popup of share targets. afertOp
 * binds the views, sets up the title bar and popup, and reads the optional head image and user
 * name from the intent. It then builds the WebView and fires two requests, whose callbacks fill
 * the code row and the banner. The code, user name and head image address sit in static fields
 * because the static share helpers build their text and links from them when the user taps a
 * target.
 */
package com.velvavan.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.velvavan.entity.AdsEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebAcitvity extends ActivityParent {

    /**
     * Not bound from the layout: initNetInfo creates it and appends it to ll_web_root, and
     * onDestroy destroys it.
     */
    WebView web;
    @Bind(R.id.ll_web_root)
    LinearLayout ll_web_root;
    /**
     * These three are static, so they outlive any one instance; a later screen keeps the previous
     * values until afertOp or initCode overwrite them.
     */
    private static String webcode = "";
    private static String headUrl = "";
    private static String userName = "";

    @Bind(R.id.ll_bindinvitation_number)
    LinearLayout ll_bindinvitation_number;

    private PopupWindow popupWindow;
    /**
     * One string per character of the invitation code, rebuilt by initCode.
     */
    private List<String> number = new ArrayList<>();

    String url = "";

    private WebChromeClient webChromeClient = null;
    @Bind(R.id.iv_web_info)
    ImageView iv_web_info;

    @Bind(R.id.web_progress)
    ProgressBar webProgress;


    /**
     * Handles the invitation-code reply. A status of 200 sends response.code to initCode, and
     * cancel() runs on every path: status 200, any other status, or a body that fails to parse
     * (including a missing key, which getString reports as a JSONException).
     */
    OhStringCallbackListener invitationRecrdListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    WebAcitvity.this.cancel();
                    JSONObject response = jsonObject.getJSONObject("response");

                    String code = response.getString("code");
                    response.getString("rule");

                    initCode(code);

                } else {
                    WebAcitvity.this.cancel();
                }
            } catch (JSONException e) {
                WebAcitvity.this.cancel();
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(int code, String content, Throwable error) {

        }
    };

    @Override
    public int setContentView() {
        return R.layout.activity_web;
    }

    @Override
    public void afertOp() {
        ButterKnife.bind(this);
        initTittle();
        initPopWindow();
        // Both extras are optional; when one is absent the static field keeps whatever it already
        // held.
        if (getIntent().hasExtra("headUrl")) {
            headUrl = getIntent().getStringExtra("headUrl");
        }
        if (getIntent().hasExtra("userName")) {
            userName = getIntent().getStringExtra("userName");
        }

        initNetInfo();
        initPic();
        // This request and the banner request in initPic run independently, and each fills its own
        // part of the screen when its reply arrives.
        RequestInfo.getInvitationCode(this, invitationRecrdListener);
    }

    private void initNetInfo() {
        url = "https://www.sample-portal.example/wallet/notice";
        // The WebView is added without explicit params, so ll_web_root gives it default
        // LinearLayout.LayoutParams, which the progress callback later casts and edits.
        web = new WebView(this);
        ll_web_root.addView(web);
        WebSettings settings = web.getSettings();
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);

        web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webChromeClient = new WebChromeClient() {
            // Makes the height switch below happen at most once for this client.
            boolean changeLayoutParam = false;

            @Override
            public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
            }

            @Override
            public void onHideCustomView() {

            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {   //详细的进度值从0到100
                webProgress.setProgress(newProgress);
                // With progress reports of 40, 92, 95 and 100, the height becomes MATCH_PARENT at
                // 92 only, and the bar is hidden at 100.
                if (newProgress >= 90) {
                    if (!changeLayoutParam) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) web.getLayoutParams();
                        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
                        web.setLayoutParams(params);
                        changeLayoutParam = true;
                    }

                }
                if (newProgress == 100) {
                    webProgress.setVisibility(View.GONE);
                }

            }
        };
        web.setWebChromeClient(webChromeClient);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This turns automatic image loading back on once the page finishes, covering
                // older systems where it starts disabled.
                super.onPageFinished(view, url);
                if (web != null) {
                    web.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            // The super call passes main-frame errors on to the deprecated overload below.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // Fires for an HTTP error status on any resource the page loads; only a main-frame
            // error replaces the whole page with the local failure page.
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (request.isForMainFrame()) {
                    web.loadUrl("file:///android_asset/load_fail.html");
                }
            }

            // Every error reaching this overload, including main-frame errors passed on by the
            // newer one, replaces the page with the local failure page.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                web.loadUrl("file:///android_asset/load_fail.html");
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                // The handler is given no credentials; an authentication challenge always ends on
                // the failure page.
                web.loadUrl("file:///android_asset/load_fail.html");
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }
        });

        // 旧系统上先不自动加载图片，页面加载完成后再开启
        if (Build.VERSION.SDK_INT >= 19) {
            web.getSettings().setLoadsImagesAutomatically(true);
        } else {
            web.getSettings().setLoadsImagesAutomatically(false);
        }
        web.getSettings().setDefaultTextEncodingName("utf-8");
        web.loadUrl(url);
        web.getSettings().setBlockNetworkImage(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // web is null only if initNetInfo never ran. Child views are removed before destroy, and
        // the WebView must not be used after destroy.
        if (web != null) {
            web.removeAllViews();
            web.destroy();
        }
    }

    @OnClick(R.id.bt_web_invitation)
    public void one(View view) {

        // Anchored to the bottom of the root layout, across the full width set in initPopWindow.
        popupWindow.showAtLocation(ll_web_root, Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.bt_web_rank)
    public void two(View view) {

        // Both the rank and record buttons start a new screen and leave this one on the back
        // stack.
        Intent intent = new Intent(WebAcitvity.this, InvitationRankActivity.class);
        startActivity(intent);

    }

    @OnClick(R.id.bt_web_record)
    public void three(View view) {

        Intent intent = new Intent(WebAcitvity.this, InvitationRecordActivity.class);
        startActivity(intent);

    }

    private void initTittle() {

        // title and the other title-bar views are fields this class does not declare; the cast
        // requires title to sit inside a LinearLayout.
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) title.getLayoutParams();
        params.setMargins(0,0,0,0);
        title.setLayoutParams(params);
        title.setVisibility(View.VISIBLE);
        title_content.setText("特别公告");
        title.setBackgroundResource(io.rong.imkit.R.color.white);
        titlebar.setBackgroundResource(R.color.statebar);
        other_icon.setImageResource(R.drawable.icon_invitation_more);
        other_icon.setVisibility(View.GONE);
        other_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        setBacktoFinsh(R.drawable.blue_back);
    }

    private void initPopWindow() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_invitation, null);
        // The content is inflated without a parent, so the window's own width and height decide
        // its size.
        popupWindow = new PopupWindow();
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Cancel only dismisses the popup. Each share row passes its platform name to openShare,
        // and the popup stays open after sharing.
        contentView.findViewById(R.id.tv_invitation_cancle).setOnClickListener(v -> popupWindow.dismiss());

        contentView.findViewById(R.id.ll_invitation_wechat).setOnClickListener(v -> {
            openShare(Wechat.NAME);
        });

        contentView.findViewById(R.id.ll_invitation_friendcir).setOnClickListener(v -> {
            openShare(WechatMoments.NAME);
        });


        contentView.findViewById(R.id.ll_invitation_sina).setOnClickListener(v -> {
            openShare(SinaWeibo.NAME);
        });

        contentView.findViewById(R.id.ll_invitation_qq).setOnClickListener(v -> {
            openShare(QQ.NAME);
        });
        contentView.findViewById(R.id.ll_invitation_qqroom).setOnClickListener(v -> {
            openShare(QZone.NAME);
        });
        contentView.findViewById(R.id.ll_invitation_sms).setOnClickListener(v -> {
            //发短息
            Uri smsToUri = Uri.parse("smsto:");
            Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            mIntent.putExtra("sms_body", "示例应用" + userName + "邀请你加入示例应用，" +
                    "快来和他一起开启校园新生活，免费下载：https://www.sample-portal.example/wallet/invite?code=" + webcode);
            try {
                startActivity(mIntent);
            } catch (ActivityNotFoundException e) {
                // No messaging app is installed; there is nothing to open.
            }
        });


    }

    /**
     * Stores the code in the static field used for sharing and redraws the code row. For example,
     * "A7K2" gives four cells showing A, 7, K and 2. If convertString returns null, the row is
     * left empty after removeAllViews.
     */
    private void initCode(String code) {
        Log.i("code", code);
        webcode = code;

        ll_bindinvitation_number.removeAllViews();

        number = convertString(code);

        if (number != null && number.size() > 0) {
            for (int i = 0; i < number.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_bindinvitation, null);
                TextView tv_bindinvitation_number = (TextView) view.findViewById(R.id.tv_bindinvitation_number);
                tv_bindinvitation_number.setText("" + number.get(i));
                ll_bindinvitation_number.addView(view);
            }

        }


    }

    /**
     * Splits the code into one-character strings using charAt. When StringUtil.isEmpty accepts the
     * code, it returns null rather than an empty list, so callers must check for null as initCode
     * does.
     */
    private List<String> convertString(String code) {
        List<String> list = new ArrayList<>();
        if (StringUtil.isEmpty(code)) {
            list = null;
        } else {
            for (int i = 0; i < code.length(); i++) {
                String info = "" + code.charAt(i);
                list.add(info);
            }
        }

        return list;
    }

    /**
     * Fills the given params in place and returns the same object. The title, link and site fields
     * all carry the invite link built from webcode, the text names userName, and the image comes
     * from headUrl.
     */
    public static Wechat.ShareParams setShareParameter(Wechat.ShareParams sp) {
        sp.setShareType(4);
        sp.setTitle("邀请");
        sp.setText("示例应用" + userName + "邀请你加入示例应用，快来和他一起开启校园新生活");
        sp.setTitleUrl("https://www.sample-portal.example/wallet/invite?code=" + webcode);
        sp.setUrl("https://www.sample-portal.example/wallet/invite?code=" + webcode);
        sp.setImageUrl(headUrl);
        sp.setImagePath("");
        sp.setSiteUrl("https://www.sample-portal.example/wallet/invite?code=" + webcode);

        return sp;
    }

    /**
     * The same params object goes to whichever platform name is passed in. Any exception from the
     * lookup or the share is printed and swallowed, so a failed share leaves the screen as it is.
     */
    public static void openShare(String name) {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        try {
            setShareParameter(sp);

            Platform shares = ShareSDK.getPlatform(name);

            shares.setPlatformActionListener(null); // 设置分享事件回调
            // 执行图文分享
            shares.share(setShareParameter(sp));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private List<AdsEntity> adsEntities = new ArrayList<>();
    /**
     * Handles the banner reply with fastjson. On status 200 it replaces adsEntities with
     * response.records and loads the first record's image into iv_web_info through Glide. An empty
     * list hides the image, and any other status leaves it untouched.
     */
    OhStringCallbackListener picResponse = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(content);
            if (jsonObject.getInteger("status") == 200) {
                com.alibaba.fastjson.JSONObject response = jsonObject.getJSONObject("response");
                JSONArray array = response.getJSONArray("records");
                List<AdsEntity> list = JSON.parseArray(array.toJSONString(), AdsEntity.class);
                adsEntities.clear();
                if (list.size() > 0) {
                    adsEntities.addAll(list);
                    Glide.with(activity).load(adsEntities.get(0).getImage()).into(iv_web_info);
                } else {
                    iv_web_info.setVisibility(View.GONE);
                }

            }

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(int code, String content, Throwable error) {

        }
    };

    /**
     * Fired from afertOp after the WebView is set up; picResponse decides whether the banner
     * shows.
     */
    private void initPic() {
        RequestInfo.Web_banner(this, picResponse);
    }

}

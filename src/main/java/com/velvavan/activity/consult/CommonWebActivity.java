/*
 * Shows one web page whose address and title come from an AdsEntity passed in the launching intent
 * under the key "ads". initViews reads that entity, colours the status bar spacer and header, and
 * sets up the WebView with JavaScript enabled. Its chrome client drives the progress bar and lets
 * the WebView fill its parent late in the load, and its view client swaps in a local failure page
 * on several kinds of error. process then loads the entity's URL, the header back image finishes
 * the activity, and onDestroy takes the WebView down.
 */
package com.velvavan.activity.consult;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvavan.entity.AdsEntity;
import com.velvavan.app.BaseActivity;
import com.velvavan.velvavan.R;
import com.velvavan.utils.UIUtil;

/**
 * 通用的webActivity
 */
public class CommonWebActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.content_header_left_text)
    TextView contentHeaderLeftText;
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.content_header_center_text)
    TextView contentHeaderCenterText;
    @Bind(R.id.content_header_right_text)
    TextView contentHeaderRightText;
    @Bind(R.id.content_header_right_img)
    ImageView contentHeaderRightImg;
    @Bind(R.id.header_lay)
    RelativeLayout headerLay;
    @Bind(R.id.web_progress)
    ProgressBar webProgress;
    @Bind(R.id.status_bar)
    View statusBar;
    /**
     * Set in initViews from the intent extra; both the header title and the URL loaded in process
     * come from it, so it must be set before either is read.
     */
    private AdsEntity adsEntity;
    @Bind(R.id.my_web)
    WebView web;
    private WebChromeClient.CustomViewCallback myCallback = null;
    private WebChromeClient webChromeClient = null;


    @Override
    protected void setIsImerse() {
        isImmerse = false;
    }

    @Override
    protected void process() {
        // Relies on initViews having already set adsEntity, since process reads it without looking
        // it up again.
        String url= adsEntity.getUrl();
        // Set before loadUrl, so pages that declare no charset are decoded as UTF-8.
        web.getSettings().setDefaultTextEncodingName("utf-8");
        web.loadUrl(url);
    }

    @Override
    protected void setAllClick() {
        contentHeaderLeftImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered in setAllClick, so no other id reaches this switch
        // with an action.
        switch (v.getId()) {
            case R.id.content_header_left_img:
                finish();
                break;
        }
    }

    @Override
    protected void initViews() {
        // Reads the entity stored under "ads"; the cast needs that extra to be an AdsEntity.
        adsEntity = (AdsEntity) getIntent().getSerializableExtra("ads");
        // On API 19 and up the spacer is shown in the same yellow as the header; below that, GONE
        // removes it from the layout so it takes no space.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            statusBar.setVisibility(View.VISIBLE);
            statusBar.setBackgroundResource(R.color.login_yellow);
        } else {
            statusBar.setVisibility(View.GONE);
        }
        headerLay.setBackgroundResource(R.color.login_yellow);
        contentHeaderLeftImg.setPadding(UIUtil.dip2px(this,14), UIUtil.dip2px(this,17), UIUtil.dip2px(this,14), UIUtil.dip2px(this,17));
        contentHeaderLeftImg.setImageResource(R.drawable.back_white);
        contentHeaderCenterText.setText(adsEntity.getTitle());


        WebSettings settings = web.getSettings();
        //自适应屏幕
        settings.setUseWideViewPort(true);
        // 支持js脚本
        settings.setJavaScriptEnabled(true);
        web.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        //进度条跟随加载进度，接近完成时让 WebView 铺满
        webChromeClient = new WebChromeClient() {
            // Makes the layout change below happen once per client: the first progress update at
            // 90 or more sets it, and later updates skip the block.
            boolean changeLayoutParam = false;

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {

            }

            @Override
            public void onHideCustomView() {

            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webProgress.setProgress(newProgress);
                // With updates of 40, 92 and 100, the height switches to MATCH_PARENT only at 92,
                // and the bar hides at 100. The cast requires the WebView's parent to use
                // LinearLayout params.
                if (newProgress >= 90 && !changeLayoutParam) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) web.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    web.setLayoutParams(params);
                    changeLayoutParam = true;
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
                super.onPageFinished(view, url);
                //加载 后才将对图片的加载常量变为true
                if (web != null) {
                    // Paired with the version check at the end of initViews: below API 19
                    // automatic image loading starts off and is turned on only here, once the page
                    // has finished.
                    web.getSettings().setLoadsImagesAutomatically(true);
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This request-based error callback only defers to the default handling, so errors
                // it reports do not show the failure page.
                super.onReceivedError(view, request, error);
            }

            // This fires for HTTP errors on any resource, including images and scripts; only a
            // main-frame failure replaces the whole page with load_fail.html.
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                //Http 返回错误
                if (request.isForMainFrame()) {
                    web.loadUrl("file:///android_asset/load_fail.html");
                }
            }

            // Unlike the request-based overload above, this older error callback replaces the page
            // with the local failure page.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                //加载错误的时候执行
                web.loadUrl("file:///android_asset/load_fail.html");
            }

            // No credentials are ever supplied; any authentication request shows the same local
            // failure page instead.
            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                //需要 Http 认证的时候
                web.loadUrl("file:///android_asset/load_fail.html");
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                //简单的说就是客户端得到按键事件首先给 WebView ，然后 WebView 可以选择进行处理与不处理，如果 WebView 不处理就给 WebViewClient 处理，最后再交给客户端自身处理。
                return super.shouldOverrideKeyEvent(view, event);
            }
        });
        // Sets the starting value for automatic image loading; onPageFinished later sets it to
        // true in every case.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            web.getSettings().setLoadsImagesAutomatically(true);
        } else {
            web.getSettings().setLoadsImagesAutomatically(false);
        }
    }

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_consult_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // After the base class has finished its own teardown, the WebView's child views are
        // removed and then the WebView itself is destroyed.
        super.onDestroy();
        web.removeAllViews();
        web.destroy();
    }

    private class MyJSInterface {
        @JavascriptInterface
        public void gotoConsult(String url) {

        }
    }
}

/*
 * Hosts a WebView inside a RelativeLayout with a centred ReshView that shows while a page loads
 * and hides once progress reaches 100. init builds both views, seeds the default request headers
 * and wires the clients. setUrl then loads either a bundled asset or a network URL with those
 * headers. A failed main-frame load is replaced by a bundled failure page. A script bridge named
 * javaop lets a page ask to reload the stored url, and links carrying "###" open a full-screen
 * swipeable image viewer instead of navigating.
 */
package com.velvavan.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbevio.adapter.AbViewPagerAdapter;
import com.bumptech.glide.Glide;
import com.velvavan.http.RequestInfo;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;
import com.wj.photoview.HackyViewPager;
import com.wj.photoview.PhotoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadWeb extends RelativeLayout {
    public WebView mWebView;
    private Dialog alertDialog;

    /**
     * Headers sent by setUrl and by the javaop reload. init always fills this map, so it is only
     * null after setExtraHeaders(null), and then setUrl loads without headers.
     */
    private Map<String, String> extraHeaders;
    private ReshView reshView;

    public ReshView getReshView() {
        return reshView;
    }

    public void setReshView(ReshView reshView) {
        this.reshView = reshView;
    }

    public void setExtraHeaders(Map<String, String> extraHeaders) {
        this.extraHeaders = extraHeaders;
    }

    public LoadWeb(Context context) {
        super(context);
        init();
    }

    public LoadWeb(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Only stores url before init and loads nothing; the page appears after setUrl, or when a page
     * calls javaop.error(), which reloads this url.
     */
    public LoadWeb(Context context, String url) {
        super(context);
        this.url=url;
        init();
    }

    /**
     * Runs from every constructor. The WebView starts GONE, so the ReshView is what shows until
     * the first progress callback. String concatenation turns whatever the Client-Id preference
     * lookup returns, null included, into text.
     */
    private void init() {
        mWebView = new WebView(getContext());
        mWebView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        extraHeaders = new HashMap<String, String>();
        extraHeaders.put("Client-Type", RequestInfo.appType);
        extraHeaders.put("Client-Id", "" + Tools.getSharedPreferencesValues(getContext(), "u_clientid"));

        reshView = new ReshView(getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(reshView, lp);

        loading();

        webSetting();
    }

    private void loading() {
        mWebView.setVisibility(View.GONE);
    }

    /**
     * Must run before any load, because the clients set here drive the loading view and the
     * failure page. The app cache lives under the context cache directory, while LOAD_NO_CACHE
     * sends ordinary loads to the network.
     */
    private void webSetting() {
        addView(mWebView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        mWebView.setWebViewClient(client);
        mWebView.setWebChromeClient(chromeClient);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(8388608L);
        String appCachePath = getContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);

        defaultSetting();
    }

    private void defaultSetting() {
        // Bridge calls from script arrive off the UI thread, so error() posts the reload through
        // runOnUiThread. This needs the view's context to be an Activity, or the cast throws.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void error() {
                ((Activity)getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl(url,extraHeaders);
                    }
                });
            }
        }, "javaop");
    }

    @SuppressLint("JavascriptInterface")
    public void addWebEvent(Object object) {
        // Uses the same name, javaop, as defaultSetting, so the given object replaces the built-in
        // reload bridge for pages loaded afterwards.
        mWebView.addJavascriptInterface(object, "javaop");
    }

    public String url;
    public boolean tag;

    public void setUrl(String url) {
        this.url = url;
        if (url.indexOf("http") < 0) {
            // A name gets the assets prefix; a "file:" URL (as AppRule hands over) is loaded as it is.
            mWebView.loadUrl(url.startsWith("file:") ? url : "file:///android_asset/" + url);
        } else {
            if (extraHeaders == null) {
                mWebView.loadUrl(url);
            } else {
                mWebView.loadUrl(url, extraHeaders);
            }
        }
    }


    @SuppressLint("JavascriptInterface")
    public void setJavaToJs(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);

    }

    /**
     * Every update below 100 shows the ReshView again, so each new navigation, including a switch
     * to the failure page, hides the page until it completes.
     */
    WebChromeClient chromeClient = new WebChromeClient() {
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                reshView.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            } else {
                reshView.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            }
        }
    };
    WebViewClient client = new WebViewClient() {
        // Other URLs are loaded through mWebView without extraHeaders and false is returned. An
        // exception while building the viewer is printed, and the link still counts as handled.
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result = false;
            // "###"-separated URLs open the image viewer instead of navigating
            if (url.indexOf("###") > -1) {

                try {
                    showImg(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                result = true;

            } else {
                mWebView.loadUrl(url);
            }
            return result;

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            // Failed images, scripts and other subresources are ignored; only a failed page is
            // replaced with load_fail.html.
            if (!request.isForMainFrame()) {
                return;
            }
            mWebView.loadUrl("file:///android_asset/load_fail.html");
        }

        @Override
        public void onReceivedHttpError(WebView view,
                                        WebResourceRequest request, WebResourceResponse errorResponse) {
            // An HTTP error status on the page itself, such as 404, swaps in the failure page;
            // subresource errors pass silently.
            if (request.isForMainFrame()) {
                mWebView.loadUrl("file:///android_asset/load_fail.html");
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // This older callback carries no request, so every error it reports loads the failure
            // page with no main-frame check.
            mWebView.loadUrl("file:///android_asset/load_fail.html");
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view,
                                              HttpAuthHandler handler, String host,
                                              String realm) {
            // The challenge is never answered through the handler; the failure page is loaded in
            // place of the protected page.
            mWebView.loadUrl("file:///android_asset/load_fail.html");
        }

    };

    /**
     * Expects the images of the page, in order, after the first "###". For
     * "b.jpg###a.jpg###b.jpg###c.jpg" the list is a, b, c and b is found at index 1, so the viewer
     * opens on the second image showing 2/3. If the first part matches nothing, the viewer starts
     * at index 0.
     */
    private void showImg(String imgs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View imgLayout = inflater.inflate(R.layout.watch_img, null);
        final TextView position = (TextView) imgLayout.findViewById(R.id.img_position);
        HackyViewPager vp = (HackyViewPager) imgLayout.findViewById(R.id.vp);

        alertDialog = new Dialog(getContext(), R.style.fulldialog);

        alertDialog.setContentView(imgLayout);

        alertDialog.getWindow().setWindowAnimations(
                R.style.popwindow_anim_style);

        alertDialog.show();
        List<String> imgsList = new ArrayList<>();
        String[] splitString = imgs.split("###");

        // first part is the clicked image, the rest are all images of the page
        for (int i = 1; i < splitString.length; i++) {
            imgsList.add(splitString[i]);
        }
        int num = 0;
        for (int i = 0; i < imgsList.size(); i++) {
            if (splitString[0].equals(imgsList.get(i))) {
                num = i;
                break;
            }
        }

        openLoadImgs(vp, alertDialog, imgsList, num, position);
        alertDialog.setCanceledOnTouchOutside(true);

        // Applied after show(), with element 0 of getScreenWH as width and element 1 as height.
        WindowManager.LayoutParams params = alertDialog.getWindow()
                .getAttributes();
        params.width = Tools.getScreenWH(getContext())[0];
        params.height = Tools.getScreenWH(getContext())[1];
        alertDialog.getWindow().setAttributes(params);

    }

    /**
     * Builds one zoomable PhotoView per URL, so page i shows imgsList.get(i). Glide fills each
     * view asynchronously, and a confirmed single tap on any image cancels the dialog.
     */
    private void openLoadImgs(HackyViewPager pager, final Dialog show,
                              final List<String> imgsList, int index, final TextView position) {
        ArrayList<View> mListViews = new ArrayList<View>();
        for (int i = 0; i < imgsList.size(); i++) {
            PhotoView imageView = new PhotoView(getContext());
            Glide.with(getContext()).load(imgsList.get(i)).into(imageView);
            imageView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent event) {
                    if (show != null) {
                        show.cancel();
                    }
                    return false;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent event) {
                    return false;
                }

                @Override
                public boolean onDoubleTap(MotionEvent event) {
                    return false;
                }
            });
            mListViews.add(imageView);
        }

        AbViewPagerAdapter imgsViewPagerAdapter = new AbViewPagerAdapter(
                getContext(), mListViews);
        pager.setAdapter(imgsViewPagerAdapter);
        // The counter is 1-based while pages are 0-based, so index 0 of 3 shows 1/3; the listener
        // below keeps it in step after each swipe.
        position.setText((index + 1) + "/" + imgsList.size());
        pager.setCurrentItem(index);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int page) {
                position.setText((1 + page) + "/" + imgsList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

}

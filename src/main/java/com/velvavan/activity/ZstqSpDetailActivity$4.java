/*
 * WebView calls the methods marked @JavascriptInterface on a background thread, so each one posts
 * its work to the UI thread. height resizes the embedded web view to the page's reported height.
 * error reloads the current url.
 */
package com.velvavan.activity;

import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import com.obbevio.util.AbViewUtil;

class ZstqSpDetailActivity$4 {
    final ZstqSpDetailActivity this$0;

    ZstqSpDetailActivity$4(ZstqSpDetailActivity this$0) {
        this.this$0 = this$0;
    }

    @JavascriptInterface
    public void height(double h) {
        try {
            this.this$0.runOnUiThread(ZstqSpDetailActivity$4$$Lambda$1.lambdaFactory$(this, h));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    final void _lambda$height$0(double height) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.this$0.webView.mWebView.getLayoutParams();
        // The height is truncated before conversion from dp to px, e.g. 350.7 becomes 350 dp.
        layoutParams.height = AbViewUtil.dp2px(this.this$0.activity, (int) height);
        this.this$0.webView.mWebView.setLayoutParams(layoutParams);
    }

    @JavascriptInterface
    public void error() {
        this.this$0.runOnUiThread(new ZstqSpDetailActivity$4$1(this));
    }
}

package com.velvavan.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;

/**
 * 佣金说明: the royalty rules page.
 */
public class WalletInfoHtmlActivity extends ActivityParent {

    @Override
    public int setContentView() {
        return R.layout.wallet_info_html_layout;
    }

    @Override
    public void afertOp() {
        title.setVisibility(View.VISIBLE);
        title_content.setText("佣金");
        setBacktoFinsh(R.drawable.blue_back);
        WebView webView = (WebView) findViewById(R.id.wallet_info_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://www.sample-portal.example/wallet/royalties");
    }
}

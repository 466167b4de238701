/*
 * Reloads the web view by setting its own url field back on it; error() posts it to the UI thread.
 */
package com.velvavan.activity;

class ZstqSpDetailActivity$4$1 implements Runnable {
    final ZstqSpDetailActivity$4 this$1;

    ZstqSpDetailActivity$4$1(ZstqSpDetailActivity$4 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        this.this$1.this$0.webView.setUrl(this.this$1.this$0.webView.url);
    }
}

/*
 * Runnable holding a JavaScript bridge object and a height; when run, it passes the height to the
 * bridge's _lambda$height$0. height posts it to the UI thread so the view is resized there.
 */
package com.velvavan.activity;


final class ZstqSpDetailActivity$4$$Lambda$1 implements Runnable {
    private final ZstqSpDetailActivity$4 arg$1;
    private final double arg$2;

    private ZstqSpDetailActivity$4$$Lambda$1(ZstqSpDetailActivity$4 jsInterface, double d) {
        this.arg$1 = jsInterface;
        this.arg$2 = d;
    }

    private static Runnable get$Lambda(ZstqSpDetailActivity$4 jsInterface, double d) {
        return new ZstqSpDetailActivity$4$$Lambda$1(jsInterface, d);
    }

    public static Runnable lambdaFactory$(ZstqSpDetailActivity$4 jsInterface, double d) {
        return new ZstqSpDetailActivity$4$$Lambda$1(jsInterface, d);
    }

    @Override
    public void run() {
        this.arg$1._lambda$height$0(this.arg$2);
    }
}

package com.velvavan.activity;

import android.app.Activity;

/**
 * Keeps the privilege product that is shown last (set by ZstqSpDetailActivity once its detail has loaded).
 */
public class ZstqListActivity {
    public static Activity handActivity;
    public static String handId;

    public static void setHandListener(Activity activity, String id) {
        handActivity = activity;
        handId = id;
    }
}

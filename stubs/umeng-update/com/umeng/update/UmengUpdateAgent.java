// Stand-in for Umeng update: every check answers that no update exists (status 1)
package com.umeng.update;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static UmengUpdateListener listener;

    public static void setDeltaUpdate(boolean delta) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUpdateReturned(1, null);
                }
            }
        });
    }

    public static void showUpdateDialog(Activity activity, UpdateResponse updateInfo) {
    }
}

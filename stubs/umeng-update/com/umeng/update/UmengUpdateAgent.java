// Stand-in for Umeng update: the latest version code comes from the system property velvavan.update.version
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static UmengUpdateListener listener;

    public static void setDeltaUpdate(boolean delta) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** Status 0 with the latest version where it is above the installed version code, else 1 (unset: no newer one). */
    public static void update(final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                Integer latest = Integer.getInteger("velvavan.update.version");
                if (latest != null && latest > installed(context)) {
                    UpdateResponse response = new UpdateResponse();
                    response.version = String.valueOf(latest);
                    listener.onUpdateReturned(0, response);
                } else {
                    listener.onUpdateReturned(1, null);
                }
            }
        });
    }

    private static int installed(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
        new AlertDialog.Builder(context).setTitle("发现新版本").setMessage("最新版本：" + updateInfo.version)
                .setPositiveButton("知道了", null).show();
    }
}

/*
 * Receives package broadcasts and shows a long toast with the package name for an install and for
 * a replacement. For a removal, it also prints the removed name next to this app's own package
 * name before showing its toast.
 */
package com.velvavan.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.obbevio.util.AbAppUtil;

public class AppReceiver extends BroadcastReceiver {
    private final String TAG = getClass().getSimpleName();

    public AppReceiver()
    {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        context.getPackageManager();
        // Only these three actions are handled; any other action is ignored.
        if(TextUtils.equals(intent.getAction(), "android.intent.action.PACKAGE_ADDED")) {
            // For package broadcasts the intent data is a package: URI, so its scheme-specific
            // part is the package name.
            String packagename = intent.getData().getSchemeSpecificPart();

            Toast.makeText(context, "安装成功" + packagename, Toast.LENGTH_LONG).show();
        }
        else if(TextUtils.equals(intent.getAction(), "android.intent.action.PACKAGE_REPLACED")) {
            String packagename = intent.getData().getSchemeSpecificPart();

            Toast.makeText(context, "替换成功" + packagename, Toast.LENGTH_LONG).show();

        }
        else if(TextUtils.equals(intent.getAction(), "android.intent.action.PACKAGE_REMOVED")) {
            String packagename = intent.getData().getSchemeSpecificPart();
            System.out.println(packagename+"====="+ AbAppUtil.getPackageInfo(context).packageName);
            if (packagename.equals(AbAppUtil.getPackageInfo(context).packageName))
            {
                Toast.makeText(context, "卸载成功" + packagename, Toast.LENGTH_LONG).show();
            }

            Toast.makeText(context, "卸载成功" + packagename, Toast.LENGTH_LONG).show();

        }

    }
}

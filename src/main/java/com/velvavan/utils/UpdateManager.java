package com.velvavan.utils;

import android.content.Context;

/** 检查新版本 */
public class UpdateManager {
    private static UpdateManager updateManager;

    public static UpdateManager getUpdateManager() {
        if (updateManager == null) updateManager = new UpdateManager();
        return updateManager;
    }

    /** 应用内没有升级渠道:当前安装的即最新版本,isShowMsg 时提示 */
    public void checkAppUpdate(Context context, boolean isShowMsg) {
        if (isShowMsg) Tools.showTip(context, "已经是最新版本" + Tools.getAppVersionName(context));
    }
}

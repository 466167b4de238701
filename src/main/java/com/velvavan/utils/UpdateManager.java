package com.velvavan.utils;

import android.content.Context;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/** 检查新版本 */
public class UpdateManager {
    private static UpdateManager updateManager;

    public static UpdateManager getUpdateManager() {
        if (updateManager == null) updateManager = new UpdateManager();
        return updateManager;
    }

    /** 向友盟更新查询:有新版本时弹出更新对话框,已是最新版本时 isShowMsg 才提示 */
    public void checkAppUpdate(final Context context, final boolean isShowMsg) {
        UmengUpdateAgent.setDeltaUpdate(false);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                if (updateStatus == 0) {
                    UmengUpdateAgent.showUpdateDialog(context, updateInfo);
                } else if (updateStatus == 1 && isShowMsg) {
                    Tools.showTip(context, "已经是最新版本" + Tools.getAppVersionName(context));
                }
            }
        });
        UmengUpdateAgent.update(context);
    }
}

package com.velvavan.utils.storage;

import android.content.Context;

/** 保存用户资料是否已完善 */
public class StorageUserUtil {
    private static final String NAME = "user_info_state";

    public static void saveUInfoState(Context context, boolean info) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean("info", info).commit();
    }

    public static boolean getUInfoState(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean("info", false);
    }

    public static void clean(Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }
}

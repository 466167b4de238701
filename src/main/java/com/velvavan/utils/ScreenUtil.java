package com.velvavan.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ScreenUtil {

    public static int getScreenWidthPix(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPix(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 状态栏高度 */
    public static int getTittleBar(Context activity) {
        return Tools.getStatusBarHeight(activity);
    }

    /** 毫秒时间戳转日期,format 为空时用 yyyy-MM-dd HH:mm */
    public static String timeStamp2Date(String millis, String format) {
        if (StringUtil.isEmpty(millis)) return "";
        if (StringUtil.isEmpty(format)) format = "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(format).format(new Date(Long.parseLong(millis)));
    }
}

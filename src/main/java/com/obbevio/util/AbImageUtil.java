package com.obbevio.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

public class AbImageUtil {

    private static Drawable sized(Context context, int resId, int wh) {
        Drawable d = ContextCompat.getDrawable(context, resId);
        if (d != null) d.setBounds(0, 0, wh, wh);
        return d;
    }

    /** 文字左侧放一个 wh 大小的图标 */
    public static void setTextViewDrableLeft(Context context, TextView tv, int wh, int resId) {
        tv.setCompoundDrawables(sized(context, resId, wh), null, null, null);
    }

    /** 文字上方放一个 wh 大小的图标 */
    public static void setTextViewDrableTop(Context context, TextView tv, int wh, int resId) {
        tv.setCompoundDrawables(null, sized(context, resId, wh), null, null);
    }
}

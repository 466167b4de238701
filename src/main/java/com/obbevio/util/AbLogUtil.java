package com.obbevio.util;

import android.content.Context;
import android.util.Log;

public class AbLogUtil {

    private static String tag(Object o) {
        if (o instanceof Class) return ((Class<?>) o).getSimpleName();
        return o == null ? "AbLogUtil" : o.getClass().getSimpleName();
    }

    public static void d(Class<?> clazz, String msg) {
        Log.d(tag(clazz), String.valueOf(msg));
    }

    public static void e(Class<?> clazz, String msg) {
        Log.e(tag(clazz), String.valueOf(msg));
    }

    public static void i(Class<?> clazz, String msg) {
        Log.i(tag(clazz), String.valueOf(msg));
    }

    public static void i(Context context, String msg) {
        Log.i(tag(context), String.valueOf(msg));
    }
}

/*
 * Logging entry points with empty bodies, so every call does nothing; islog is a constant false.
 */
package com.velvavan.utils;

/**
 * log输出工具类
 */
public class LogUtils {

	public static final boolean islog = false;

	public static void e(CharSequence msg) {
	}

	public static void e(String tag,CharSequence msg) {
	}

	public static void IMe(CharSequence msg) {
	}

	public static void IMe(String tag,CharSequence msg) {
	}
}

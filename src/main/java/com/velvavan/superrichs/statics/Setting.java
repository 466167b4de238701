/*
 * Holds app-wide settings as compile-time constants that other classes read; the class has no
 * state or methods.
 */
package com.velvavan.superrichs.statics;

/**
 * 设置信息类
 * */
public class Setting {
	/**全局定位点*/
	public final static double LONG = 104.06;
	public final static double LAT = 30.67;
	/**双击间隔时间*/
	public final static int EXIT = 2000;
	public final static int BDMAX = 8;
	public final static int BDMIN = 15;
	public final static int list_latertime = 800;
	public final static int img_hfwh = 60;
	public final static int TIMER = 60000;
	public final static int PLAYVIEWHEIGHT = 4;
	public final static int hot_nums = 250;
}

package com.velvavan.statics;

public class Setting {
    /**查询搜索的热度值*/
    public static final int hot_nums=250;

    /**设置距离标示**/
    public static final int BDMAX=8;
    public static final int BDMIN=15;
    /**图片的宽高*/
    public static final int img_hfwh=50;

    /**退出时间*/
    public static final int EXIT=2000;
    public static final int TIMER=1000*60;
    /**广告滚动高度*/
    public static final int PLAYVIEWHEIGHT=4;

    /**上传软座右上角时间*/
    public static final int list_latertime=800;

    /**默认经纬度*/
    public static final double LAT = 30.67;
    public static final double LONG = 104.06;

}

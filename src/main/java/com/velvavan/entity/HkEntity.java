/*
 * Holds one item's counts, prices, cities, plan type and outbound and return times as plain
 * fields. Four getters, for start_time, start_wday, back_start_time and back_arrive_time, replace
 * a missing value with "无" and write it back into the field, so reading them changes the object.
 * toString reads the fields directly, so it shows null before those getters run and "无" after. The
 * arrive fields and the return weekday fields get no default.
 */
package com.velvavan.entity;

import com.obbevio.util.AbStrUtil;

public class HkEntity {
    /**
     * total_count and remain_count are separate ints; nothing here keeps remain_count at or below
     * total_count.
     */
    private int total_count;
    private String state;
    private String pics;
    private int remain_count;
    private String user_img;
    private int id;
    private String uid;
    /**
     * price and xiecheng_price are independent ints; no comparison or difference between them is
     * computed here.
     */
    private int price;
    private int xiecheng_price;
    private String start_city;
    private String arrive_city;
    private String plan_type;
    private String start_time;
    private String arrive_time;
    private String start_wday;
    private String arrive_wday;
    private String back_start_time;
    private String back_start_wday;
    private String back_arrive_time;
    private String back_arrive_wday;
    /**
     * Stored as text and never computed from the two prices.
     */
    private String proportion;
    private String buy_url;

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public int getRemain_count() {
        return remain_count;
    }

    public void setRemain_count(int remain_count) {
        this.remain_count = remain_count;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getXiecheng_price() {
        return xiecheng_price;
    }

    public void setXiecheng_price(int xiecheng_price) {
        this.xiecheng_price = xiecheng_price;
    }

    public String getStart_city() {
        return start_city;
    }

    public void setStart_city(String start_city) {
        this.start_city = start_city;
    }

    public String getArrive_city() {
        return arrive_city;
    }

    public void setArrive_city(String arrive_city) {
        this.arrive_city = arrive_city;
    }

    public String getPlan_type() {
        return plan_type;
    }

    public void setPlan_type(String plan_type) {
        this.plan_type = plan_type;
    }

    public String getStart_time() {
        // Only null is replaced here, so an empty string comes back unchanged, unlike the stricter
        // check in getBack_start_time.
        if (start_time == null)
            start_time = "无";
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    public String getStart_wday() {
        // What counts as missing here is whatever AbStrUtil.isEmpty accepts, which can differ from
        // the plain null test in getStart_time.
        if (AbStrUtil.isEmpty(start_wday)) {
            start_wday = "无";
        }
        return start_wday;
    }

    public void setStart_wday(String start_wday) {
        this.start_wday = start_wday;
    }

    /**
     * No default here, unlike getStart_wday, so an unset value comes back as null.
     */
    public String getArrive_wday() {
        return arrive_wday;
    }

    public void setArrive_wday(String arrive_wday) {
        this.arrive_wday = arrive_wday;
    }

    public String getBack_start_time() {
        // Null or exactly "" becomes "无"; text made only of spaces is kept as it is.
        if (back_start_time == null || back_start_time.equals("")) back_start_time = "无";

        return back_start_time;
    }

    public void setBack_start_time(String back_start_time) {
        this.back_start_time = back_start_time;
    }

    public String getBack_start_wday() {
        return back_start_wday;
    }

    public void setBack_start_wday(String back_start_wday) {
        this.back_start_wday = back_start_wday;
    }

    public String getBack_arrive_time() {
        // Same rule as getBack_start_time, and the default stays in the field once it has been
        // read.
        if (back_arrive_time == null || back_arrive_time.equals("")) back_arrive_time = "无";
        return back_arrive_time;
    }

    public void setBack_arrive_time(String back_arrive_time) {
        this.back_arrive_time = back_arrive_time;
    }

    public String getBack_arrive_wday() {
        return back_arrive_wday;
    }

    public void setBack_arrive_wday(String back_arrive_wday) {
        this.back_arrive_wday = back_arrive_wday;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getBuy_url() {
        return buy_url;
    }

    public void setBuy_url(String buy_url) {
        this.buy_url = buy_url;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so its output depends on whether the defaulting getters have run:
        // an unset start_time shows start_time='null' before getStart_time is called and
        // start_time='无' after.
        return "HkEntity{" +
                "total_count=" + total_count +
                ", state='" + state + '\'' +
                ", pics='" + pics + '\'' +
                ", remain_count=" + remain_count +
                ", user_img='" + user_img + '\'' +
                ", id=" + id +
                ", uid='" + uid + '\'' +
                ", price=" + price +
                ", xiecheng_price=" + xiecheng_price +
                ", start_city='" + start_city + '\'' +
                ", arrive_city='" + arrive_city + '\'' +
                ", plan_type='" + plan_type + '\'' +
                ", start_time='" + start_time + '\'' +
                ", arrive_time='" + arrive_time + '\'' +
                ", start_wday='" + start_wday + '\'' +
                ", arrive_wday='" + arrive_wday + '\'' +
                ", back_start_time='" + back_start_time + '\'' +
                ", back_start_wday='" + back_start_wday + '\'' +
                ", back_arrive_time='" + back_arrive_time + '\'' +
                ", back_arrive_wday='" + back_arrive_wday + '\'' +
                ", proportion='" + proportion + '\'' +
                ", buy_url='" + buy_url + '\'' +
                '}';
    }
}

/*
 * Holds the string ids of three service accounts as mutable static fields.
 */
package io.rong.utils;

public class StaticServiceUser {

    public static String ORDR_PULL_SERVICE_ID = "1";//订单提醒服务号id
    public static String XIAO_DU_HOUSE_KEEPER = "34729";//管家服务号id
    public static String FEED_BACK = "34728";//反馈id

}

/*
 * Holds one lazily created WeChat API object for the app id in wxid and sends payment requests
 * through it. initPlay or gettPlay must run before play, which silently returns while the api is
 * still null.
 */
package com.velvavan.utils;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class Plays {


    static IWXAPI api;
    private static String wxid = "YOUR_WECHAT_APP_ID";

    public  synchronized static void initPlay(Context mContext) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(mContext, wxid);
        }

    }

    /**
     * The null check outside the lock is repeated inside the synchronized initPlay, so racing
     * callers create only one api.
     */
    public static IWXAPI gettPlay(Context mContext){
        if (api == null) {
            initPlay(mContext);
        }
        return api;
    }

    public static void play(String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign) {
        if (api == null){
            return;
        }
        PayReq req = new PayReq();
        req.appId = wxid;//微信的appId
        req.partnerId = partnerId;//商户号
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        api.sendReq(req);
    }

}

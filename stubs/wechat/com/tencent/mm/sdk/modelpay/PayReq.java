// Stand-in for the WeChat SDK: a payment request
package com.tencent.mm.sdk.modelpay;

public class PayReq {
}

// Stand-in for the WeChat SDK: a response
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
}

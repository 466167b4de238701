// Stand-in for the WeChat SDK: a request
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}

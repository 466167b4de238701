// Stand-in for the WeChat SDK: the API handle
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
}

// Stand-in for the WeChat SDK: receives requests and responses
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
}

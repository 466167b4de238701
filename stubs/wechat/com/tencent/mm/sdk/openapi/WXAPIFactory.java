// Stand-in for the WeChat SDK: makes the API handle (never pays unless a test says so)
package com.tencent.mm.sdk.openapi;

public class WXAPIFactory {
}

// Stand-in for ShareSDK: WeChat helper
package cn.sharesdk.wechat.utils;

public class WechatHelper {
}

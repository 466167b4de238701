// Stand-in for ShareSDK: the WeChat Moments platform
package cn.sharesdk.wechat.moments;

public class WechatMoments {
}

// Stand-in for ShareSDK: the WeChat platform
package cn.sharesdk.wechat.friends;

public class Wechat {
}

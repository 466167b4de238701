// Stand-in for ShareSDK: the Sina Weibo platform
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
}

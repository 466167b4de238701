// Stand-in for ShareSDK: WeChat helper (its share parameters)
package cn.sharesdk.wechat.utils;

import cn.sharesdk.framework.Platform;

public class WechatHelper {
    public static class ShareParams extends Platform.ShareParams {
    }
}

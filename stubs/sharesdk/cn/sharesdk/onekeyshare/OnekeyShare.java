// Stand-in for ShareSDK's one-key share panel
package cn.sharesdk.onekeyshare;

public class OnekeyShare {
}

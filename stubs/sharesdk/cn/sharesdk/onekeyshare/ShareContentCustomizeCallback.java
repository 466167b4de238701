// Stand-in for ShareSDK's one-key share: per-platform content
package cn.sharesdk.onekeyshare;

public interface ShareContentCustomizeCallback {
}

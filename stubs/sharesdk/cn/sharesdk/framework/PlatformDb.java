// Stand-in for ShareSDK: the signed-in account of a platform
package cn.sharesdk.framework;

public class PlatformDb {
}

// Stand-in for ShareSDK: the platform registry
package cn.sharesdk.framework;

public class ShareSDK {
}

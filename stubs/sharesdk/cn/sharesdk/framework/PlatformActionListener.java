// Stand-in for ShareSDK: receives a platform action's outcome
package cn.sharesdk.framework;

public interface PlatformActionListener {
}

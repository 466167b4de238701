// Stand-in for ShareSDK: a share/sign-in platform
package cn.sharesdk.framework;

public class Platform {
}

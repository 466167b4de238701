// Stand-in for ShareSDK: the QQ platform
package cn.sharesdk.tencent.qq;

public class QQ {
}

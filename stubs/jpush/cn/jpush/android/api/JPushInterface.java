// Stand-in for the JPush SDK: keeps its state (stopped, alias) and pushes nothing
package cn.jpush.android.api;

public class JPushInterface {
}

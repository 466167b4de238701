// Stand-in for the Alipay SDK's pay task: answers not paid unless a test says so
package com.alipay.sdk.app;

public class PayTask {
}

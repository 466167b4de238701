// Stand-in for the Alipay SDK's pay task: answers not paid (resultStatus 6001) unless a test has called setPaidForTest(true)
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", paid ? orderInfo : "");
        result.put("memo", paid ? "" : "未支付");
        return result;
    }
}

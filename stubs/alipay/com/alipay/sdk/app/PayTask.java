// Stand-in for the Alipay SDK's pay task: answers not paid (resultStatus 6001) unless a test has called setPaidForTest(true), and then posts the order string to its notify_url as Alipay notifies the seller
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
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
        if (paid) notifySeller(orderInfo);
        return result;
    }

    private static void notifySeller(String orderInfo) {
        for (String kv : orderInfo.split("&")) {
            if (!kv.startsWith("notify_url=")) continue;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(URLDecoder.decode(kv.substring(11), "UTF-8")).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(orderInfo.getBytes(StandardCharsets.UTF_8));
                }
                c.getResponseCode();
                c.disconnect();
            } catch (Exception e) {
                // the seller's server is not reachable: the payment is still reported
            }
        }
    }
}

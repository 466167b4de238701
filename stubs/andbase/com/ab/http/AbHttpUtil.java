// Stand-in for AndBase's HTTP helper: sends requests through okhttp (so the velvavan.api setting applies), with the headers in mClient.maps
package com.ab.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obbevio.okhttp.OhHttpClient;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AbHttpUtil {
    private static AbHttpUtil instance;

    public final Client mClient = new Client();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OkHttpClient client = build(15000);

    public static class Client {
        public Map<String, String> maps;
    }

    public static synchronized AbHttpUtil getInstance(Context context) {
        if (instance == null) {
            instance = new AbHttpUtil();
        }
        return instance;
    }

    public void setTimeout(int timeout) {
        client = build(timeout);
    }

    public void get(String url, AbRequestParams params, AbStringHttpResponseListener listener) {
        if (params != null && !params.urlParams.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + params.getParamString();
        }
        send(request(url).get().build(), listener);
    }

    public void post(String url, AbRequestParams params, AbStringHttpResponseListener listener) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.urlParams.entrySet()) {
                body.add(e.getKey(), e.getValue());
            }
        }
        send(request(url).post(body.build()).build(), listener);
    }

    private static OkHttpClient build(int timeout) {
        return OhHttpClient.redirect(new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)).build();
    }

    private Request.Builder request(String url) {
        Request.Builder builder = new Request.Builder().url(url);
        Map<String, String> headers = mClient.maps;
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getValue() != null) {
                    builder.header(e.getKey(), e.getValue());
                }
            }
        }
        return builder;
    }

    private void send(Request request, final AbStringHttpResponseListener listener) {
        if (listener == null) {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                }
            });
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(listener, 0, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    deliver(listener, response.code(), response.body().string(), null);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final AbStringHttpResponseListener listener, final int code, final String body, final Throwable error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null && code >= 200 && code < 300) {
                    listener.onSuccess(code, body);
                } else {
                    listener.onFailure(code, body, error);
                }
                listener.onFinish();
            }
        });
    }
}

/*
 * Builds an OkHttpClient with 60-second timeouts, the header interceptor and, while caching is on,
 * a 50 MB disk cache plus a network interceptor, and offers asynchronous GET and POST helpers that
 * report to an OnHttpCallback. getInstance stores the context in a static field before the
 * constructor runs, because the constructor reads it for the interceptors and the cache directory.
 * A GET response is parsed for a JSON status: status 1004 clears the stored user, logs out of
 * RongIM and opens Login, while any other result or failure is posted to the main thread. POST
 * hands the raw body or the failure straight to the callback on OkHttp's own thread.
 */
package com.velvavan.httputils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.obbevio.okhttp.OhHttpClient;
import com.velvavan.activity.Login;
import com.velvavan.activity.MainActivity;
import com.velvavan.utils.LogUtils;
import com.velvavan.utils.Tools;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {
    public static final int READ_TIMEOUT = 60;
    public static final int WRITE_TIMEOUT = 60;
    public static final int CONNECT_TIMEOUT = 60;
    /**
     * Static, so all instances share it, and each construction replaces it with a newly built
     * client.
     */
    private static OkHttpClient mHttpClient;
    private static OkHttpUtils mInstance;
    private static OkHttpClient.Builder httpClient;
    /**
     * Written by getInstance before construction; the interceptors, the cache path and the 1004
     * handling all use it.
     */
    private static Context mContext;
    /**
     * Field initializers run before the constructor body, so this is already true when the
     * constructor checks it.
     */
    private boolean isCache = true;
    private Handler mDelivery;

    private OkHttpUtils() {
        httpClient = new OkHttpClient().newBuilder();
        httpClient.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);//读取超时
        httpClient.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);//写入超时
        httpClient.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);//连接超时
        // The interceptor keeps whichever context was in mContext at this moment.
        httpClient.addInterceptor(new HttpHeaderInterceptor(mContext));//添加的拦截器
        OhHttpClient.redirect(httpClient);
        if (isCache) {
            File cacheFile = new File(mContext.getExternalCacheDir(), "caheData");
            // 1024 * 1024 * 50 = 52,428,800 bytes.
            Cache cache = new Cache(cacheFile, 1024 * 1024 * 50);//50Mb 缓存的大小
            // The network interceptor is added only together with the cache, so turning caching
            // off drops both.
            httpClient.addNetworkInterceptor(new NetWorkInterceptor(mContext)).cache(cache);//设置缓存
        }
        mHttpClient = httpClient.build();//创建OKHttpClient对象

        // Created on the main looper, so runnables posted here run on the UI thread whatever
        // thread OkHttp calls back on.
        mDelivery = new Handler(Looper.getMainLooper());//用于在主线程执行的调度器
    }

    /**
     * Builds a new instance, and so a new client, on every call instead of reusing mInstance.
     */
    public static OkHttpUtils getInstance(Context context) {
        mContext = context;
        mInstance = new OkHttpUtils();
        return mInstance;
    }

    /**
     * The parameter string is appended to the url as it is, with no separator added here.
     */
    public void get(String url, HttpParams httpParams, OnHttpCallback responseCallback) {
        get(url + httpParams.getParamString(), responseCallback);
    }

    //封装okhttp的get请求
    public void get(String url, final OnHttpCallback responseCallback) {

        //构造Request
        Request request = new Request.Builder()
                .url(url).get()//默认就是GET请求，可以不写
                .build();
        // enqueue runs the call asynchronously; this method returns before any callback fires.
        Call call = mHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // Failures are moved to the main thread before the caller sees them, so the
                // callback may touch views.
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (e instanceof SocketTimeoutException) {
                            //socket 超时
                        }
                        if (e instanceof UnknownHostException) {
                            //域名解析失败
                        }
                        responseCallback.onFailure(call, e);//请求失败，回调(主线程)
                        responseCallback.onFinish();//请求完成，关闭对话框(主线程)
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {

                try {
                    final String body = response.body().string();
                    LogUtils.e(body);

                    // A body that is not JSON or has no integer status ends in the catch below,
                    // which reports it through onFailure and onFinish.
                    int status = JSON.parseObject(body).getInteger("status");
                    // This branch runs on OkHttp's callback thread, and the caller's callback gets
                    // neither onSuccess nor onFinish.
                    if (status == 1004) {
                        Tools.showToast(mContext, "账号在其他地方登录");
                        RongIM.getInstance().logout();//登出融云服务
                        Tools.setXmlCanchsValues(mContext, "uploadinfo", "");//清除上次上传数据的时间
                        Tools.clearUserXml(mContext);//清除个人信息
                        // MainActivity is kept alive beneath the Login screen; any other current
                        // activity is finished first.
                        if (!(mContext instanceof MainActivity)) {
                            ((Activity) mContext).finish();//销毁原活动
                        }
                        Intent createintent = new Intent(mContext, Login.class);
                        mContext.startActivity(createintent);//跳转登录页
                    } else {
                        // Only non-1004 bodies reach the caller, passed on unchanged as the raw
                        // string.
                        mDelivery.post(new Runnable() {//将结果传递，回调
                            @Override
                            public void run() {
                                responseCallback.onSuccess(body);//请求成功，回调(主线程)
                                responseCallback.onFinish();//请求完成，关闭对话框(主线程)
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Wraps exceptions that are not IOExceptions so they fit the onFailure
                    // signature; for example, a JSON parse error becomes the cause of a new
                    // IOException.
                    final IOException error = e instanceof IOException ? (IOException) e : new IOException(e);
                    mDelivery.post(new Runnable() {
                        @Override
                        public void run() {
                            responseCallback.onFailure(call, error);//请求失败，回调(主线程)
                            responseCallback.onFinish();//请求完成，关闭对话框(主线程)
                        }
                    });
                }


            }
        });
    }

    //封装okhttp的post请求
    public void post(String url, RequestBody body, final OnHttpCallback responseCallback) {

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Call call = mHttpClient.newCall(request);

        // Unlike get, neither callback here is posted to mDelivery, so both reach the caller on
        // OkHttp's background thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                //联网数据错误
                if (e instanceof SocketTimeoutException) {
                    //socket 超时
                }
                if (e instanceof UnknownHostException) {
                    //域名解析失败
                }
                responseCallback.onFailure(call, e);
                responseCallback.onFinish();
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                //联网获得返回信息
                responseCallback.onSuccess(response.body().string());
                responseCallback.onFinish();
            }
        });
    }
}

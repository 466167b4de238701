/*
 * Connects the RongIM client for the current user, fetching an IM token from the server when none
 * is stored. connectRongYun reads "IMToken" from shared preferences and, if it is present,
 * connects at once. Otherwise, when a "u_id" is stored, it requests a token through
 * RequestInfo.getRngYunToken, saves it and then connects. connect calls RongIM.connect only when
 * running in the app's main process. At each level a null callback is replaced by one that logs
 * the outcome; only the replacement used after a fresh token fetch also pushes the user's id, name
 * and icon into RongIM's user info cache.
 */
package com.velvavan.im;

import android.content.Context;
import android.net.Uri;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbLogUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.app.AppApplication;
import com.velvavan.http.RequestInfo;
import com.velvavan.utils.Tools;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class IMInit {

    //连接融云api
    public static void connect(final Context context, String imToken, final RongIMClient.ConnectCallback connectCallback) {
        //建立与服务器的连接
        if (context.getApplicationInfo().packageName.equals(AppApplication.getCurProcessName(context.getApplicationContext()))) {
            if (connectCallback != null) {
                RongIM.connect(imToken, connectCallback);
            } else {
                // With no caller callback, success is ignored and errors are only logged.
                RongIM.connect(imToken, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String userId) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        AbLogUtil.e(context.getClass(), errorCode.getMessage() );
                    }

                    @Override
                    public void onTokenIncorrect() {
                        AbLogUtil.e(context.getClass(), "融云连接失败" );
                    }
                });
            }
        }

    }

    //融云token获取,和注册
    public static void connectRongYun(final Context activity, final RongIMClient.ConnectCallback connectCallback) {
        // The token is read from shared preferences again at each use instead of being kept in a
        // local variable.
        if (Tools.getSharedPreferencesValues(activity, "IMToken") != null) {
            if (connectCallback != null) {
                connect(activity, Tools.getSharedPreferencesValues(activity, "IMToken"), connectCallback);
            } else {
                connect(activity, Tools.getSharedPreferencesValues(activity, "IMToken"), new RongIMClient.ConnectCallback() {

                    @Override
                    public void onTokenIncorrect() {
                        AbLogUtil.e(activity.getClass(), "融云连接失败" );
                    }

                    @Override
                    public void onSuccess(String s) {
                        AbLogUtil.i(activity.getClass(), s );
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        AbLogUtil.e(activity.getClass(), errorCode.getMessage() );
                    }
                });
            }
        } else if (Tools.getSharedPreferencesValues(activity, "IMToken") == null && Tools.getSharedPreferencesValues(activity, "u_id") != null) {
            RequestInfo.getRngYunToken(activity, Tools.getSharedPreferencesValues(activity, "u_id"), new OhStringCallbackListener() {
                @Override
                public void onSuccess(String str) {
                    JSONObject jsonObject1 = JSON.parseObject(str);
                    // A token is saved only when status is 200, and it is read from response.token
                    // in the reply.
                    if (jsonObject1.getInteger("status") == 200) {
                        // Saved before connecting, so the next call finds it and skips the server
                        // request.
                        Tools.setSharedPreferencesValues(activity, "IMToken", jsonObject1.getJSONObject("response").getString("token"));

                        // A caller-supplied callback here bypasses the user-info refresh done in
                        // the default success handler below.
                        if (connectCallback != null) {
                            connect(activity, Tools.getSharedPreferencesValues(activity, "IMToken"), connectCallback);
                        } else {
                            connect(activity, Tools.getSharedPreferencesValues(activity, "IMToken"), new RongIMClient.ConnectCallback() {

                                @Override
                                public void onTokenIncorrect() {
                                    AbLogUtil.e(activity.getClass(), "融云连接失败" );
                                }

                                @Override
                                public void onSuccess(String s) {
                                    AbLogUtil.i(activity.getClass(), s );
                                    // Builds the avatar Uri from the stored "u_icon" for the
                                    // RongIM user record.
                                    Uri u_icon = Uri.parse(Tools.getSharedPreferencesValues(activity, "u_icon"));
                                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(Tools.getSharedPreferencesValues(activity, "u_id"),
                                            Tools.getSharedPreferencesValues(activity, "u_name"), u_icon));//个人信息注册到融云平台
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    AbLogUtil.e(activity.getClass(), errorCode.getMessage() );
                                }
                            });
                        }
                    } else {
                        AbLogUtil.e(activity.getClass(), "融云token初始化失败" );
                    }
                }

                // A failed token request is silently dropped: no retry, no log, and the client
                // stays disconnected.
                @Override
                public void onFailure(int statusCode, String content, Throwable error) {

                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

}

/*
 * Receives OkHttpUtils results: the body or the failure, each followed by onFinish.
 */
package com.velvavan.httputils;

import java.io.IOException;

import okhttp3.Call;

public interface OnHttpCallback {
    void onFailure(Call call, IOException e);

    void onSuccess(String result);

    void onFinish();
}

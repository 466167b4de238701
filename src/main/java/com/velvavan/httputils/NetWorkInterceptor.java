package com.velvavan.httputils;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor of OkHttpUtils: lets its disk cache keep answers without serving them fresh.
 */
public class NetWorkInterceptor implements Interceptor {
	private Context mContext;

	public NetWorkInterceptor(Context context) {
		mContext = context;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		return chain.proceed(chain.request()).newBuilder()
				.removeHeader("Pragma")
				.header("Cache-Control", "public, max-age=0")
				.build();
	}
}

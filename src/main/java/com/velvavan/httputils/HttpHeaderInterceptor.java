/*
 * Adds client, city and login headers to each OkHttp request before passing it on down the chain.
 * The city id is picked by matching the stored location name, or the city picker's static
 * location_city, against city names kept through Tools.getXmlCanchValues, with "1" as the
 * fallback. Token and user-id headers come from shared preferences and are added only when
 * Login.isLogin is true. OkHttpUtils installs it as an application interceptor, passing in the
 * context it holds.
 */
package com.velvavan.httputils;

import android.content.Context;
import android.util.Log;

import com.velvavan.activity.Login;
import com.velvavan.activity.UserSetting_ChooseCity;
import com.velvavan.utils.Tools;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHeaderInterceptor implements Interceptor {
	/**
	 * Sent as Client-Type on every request; because it is public and static, a change to it
	 * applies to all requests made afterwards.
	 */
	public static String appType = "android";
	private Context mContext;

	public HttpHeaderInterceptor(Context context) {
		mContext = context;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request.Builder builder = chain.request().newBuilder();
		String city_id;
		String city_name;
		// This value from "chengduid" survives only when a "beijingname" and a "xianggangname" are
		// both stored and the city name contains neither of them.
		city_id = Tools.getXmlCanchValues(mContext.getApplicationContext(),
				"chengduid");

		// The saved "u_location" takes precedence; the picker's static field is used only when
		// nothing is saved.
		if (Tools.getXmlCanchValues(mContext, "u_location") != null) {
			city_name = Tools.getXmlCanchValues(mContext, "u_location");
		} else {
			city_name = UserSetting_ChooseCity.location_city;
		}
		// Trace: if city_name contains the stored beijingname, the id becomes the beijingid value;
		// otherwise, if xianggangname is stored and contained, it becomes the xianggangid value;
		// otherwise it keeps the chengduid value. If xianggangname is missing, or beijingname is
		// missing, the id becomes "1".
		if (Tools.getXmlCanchValues(mContext.getApplicationContext(),
				"beijingname") != null) {
			if (city_name.contains(Tools.getXmlCanchValues(
					mContext.getApplicationContext(), "beijingname"))) {
				city_id = Tools.getXmlCanchValues(
						mContext.getApplicationContext(), "beijingid");
			} else if (Tools.getXmlCanchValues(mContext.getApplicationContext(),
					"xianggangname") != null) {
				if (city_name
						.contains(Tools.getXmlCanchValues(mContext
								.getApplicationContext(), "xianggangname"))) {
					city_id = Tools.getXmlCanchValues(
							mContext.getApplicationContext(), "xianggangid");
				}

			} else {
				city_id = "1";
			}
		} else {
			city_id = "1";
		}
		//添加header到builder中
		builder.addHeader("Client-Type", appType);
		// The "" + prefix turns the stored value into a String; a null value becomes the text
		// "null".
		builder.addHeader("Client-Id", "" + Tools.getSharedPreferencesValues(mContext, "u_clientid"));
		builder.addHeader("City-Id", city_id);
		// Login headers are sent only for a logged-in user, so other requests carry just the three
		// headers above.
		if (Login.isLogin(mContext)) {
			// If adding either header throws, the trace is printed and the request still proceeds,
			// without the login headers that were not added.
			try {
				builder.addHeader("Token", "" + Tools.getSharedPreferencesValues(mContext, "Token"));
				builder.addHeader("user-id", "" + Tools.getSharedPreferencesValues(mContext, "u_id"));
				Log.i("to", "" + Tools.getSharedPreferencesValues(mContext, "u_id"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Request request = builder.build();
		return chain.proceed(request);
	}
}

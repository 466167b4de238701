/*
 * Builds request addresses for the server endpoints in URLStatics and sends them through one
 * shared AbHttpUtil client. Each public method puts together a URL from a constant plus query
 * text, then hands it to initLoadGET or initLoadPOST. initLoadPOSTFile is public and is called
 * directly. These helpers create the client on first use, refresh one shared header map with
 * Client-Type and the stored Token, and attach it to the client. They send only when a context is
 * present and AbWifiUtil.isConnectivity reports true. Results reach the caller's listener, or a
 * default listener that only prints.
 */
package com.velvavan.superrichs.http;

import android.content.Context;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.obbevio.util.AbWifiUtil;
import com.velvavan.superrichs.statics.URLStatics;
import com.velvavan.utils.Tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RequestInfo {
	/**
	 * Created on the first request from that call's context and reused afterwards. The 15000
	 * timeout is set only at creation.
	 */
	public static AbHttpUtil mAbHttpUtil = null;
	/**
	 * Written into the Client-Type header on every request. It is public and non-final, so a
	 * change affects all later requests.
	 */
	public static String appType = "android";
	/**
	 * One map shared by every request. Each call overwrites the same two keys and then reassigns
	 * the map to the client.
	 */
	private static Map<String, String> maps = new HashMap<String, String>();
	/**
	 * Stands in when a GET or POST caller passes a null listener. It only prints start, finish,
	 * the failure status code or the response body to standard output.
	 */
	static AbStringHttpResponseListener defaultHttpResponseListener = new AbStringHttpResponseListener() {

		@Override
		 public void onStart() {
			System.out.println("开始");
		}

		@Override
		public void onFinish() {
			System.out.println("完成");
		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
			System.out.println("错误:" + statusCode);
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			System.out.println(content);
		}
	};



	/**
	 * Steps run in this order: make sure the client exists, replace a null listener, refresh the
	 * headers, then either send or report failure. params may be null.
	 */
	private static void initLoadGET(Context context, String url, AbRequestParams params, AbStringHttpResponseListener responseListener) {

		if (mAbHttpUtil == null) {
			mAbHttpUtil = AbHttpUtil.getInstance(context);
			mAbHttpUtil.setTimeout(15000);
		}
		// Replacing null here lets the offline branch below call onFailure without its own null
		// check.
		if (responseListener == null) {
			responseListener = defaultHttpResponseListener;
		}
		maps.put("Client-Type", appType);
		// The Token is read from shared preferences on each call, so a token saved after an
		// earlier request is used by the next one.
		maps.put("Token", Tools.getSharedPreferencesValues(context, "Token"));

		// The header map is given to the client's mClient on every call, before sending, because
		// its values may have changed since the last request.
		mAbHttpUtil.mClient.maps = maps;
		// With no context or no connectivity nothing is sent. The listener gets a 400 failure made
		// on the device, with a null throwable.
		if (context != null && AbWifiUtil.isConnectivity(context)) {
			mAbHttpUtil.get(url, params, responseListener);
		} else {
			responseListener.onFailure(400, "没有网络", null);
		}
	}

	/**
	 * Same steps as initLoadGET, but params go to post instead of get.
	 */
	private static void initLoadPOST(Context context, String url, AbRequestParams params, AbStringHttpResponseListener responseListener) {
		if (mAbHttpUtil == null) {
			mAbHttpUtil = AbHttpUtil.getInstance(context);
			mAbHttpUtil.setTimeout(15000);
		}
		if (responseListener == null) {
			responseListener = defaultHttpResponseListener;
		}
		maps.put("Client-Type", appType);
		maps.put("Token", Tools.getSharedPreferencesValues(context, "Token"));
		mAbHttpUtil.mClient.maps = maps;
		if (context != null && AbWifiUtil.isConnectivity(context)) {
			mAbHttpUtil.post(url, params, responseListener);
		} else {
			responseListener.onFailure(400, "没有网络", null);
		}
	}

	/**
	 * Unlike the two private helpers, a null listener is not replaced and there is no offline
	 * branch. Without connectivity nothing happens and the listener is never called.
	 */
	public static void initLoadPOSTFile(Context context, String url, AbRequestParams params, AbStringHttpResponseListener responseListener) {
		if (mAbHttpUtil == null) {
			mAbHttpUtil = AbHttpUtil.getInstance(context);
			mAbHttpUtil.setTimeout(15000);
		}
		maps.put("Client-Type", appType);
		maps.put("Token", Tools.getSharedPreferencesValues(context, "Token"));
		mAbHttpUtil.mClient.maps = maps;
		if (context != null && AbWifiUtil.isConnectivity(context))
			mAbHttpUtil.post(url, params, responseListener);
	}

	/**
	 * GET for any full URL the caller supplies, with no extra parameters.
	 */
	public static void http(Context context, String url, AbStringHttpResponseListener httpResponseListener){
		initLoadGET(context, url, null, httpResponseListener);
	}

	/**
	 * page travels as "from". country is added only when county is non-empty, e.g. page "20" and
	 * county "" give NEWS?from=20.
	 */
	public static void getNews(Context context, String page,String county, AbStringHttpResponseListener httpResponseListener){
		if(county != null && !county.equals("")){
			initLoadGET(context, URLStatics.NEWS + "?from=" + page+"&country="+county, null, httpResponseListener);
		} else {
			initLoadGET(context, URLStatics.NEWS + "?from=" + page, null, httpResponseListener);
		}
	}

	/**
	 * The phone number is sent as the only query parameter.
	 */
	public static void checkIsLogin(Context context, String phone, AbStringHttpResponseListener httpResponseListener){
		initLoadGET(context, URLStatics.CHECKISLOGIN + "?phone="+phone, null, httpResponseListener);
	}

	/**
	 * Unlike getNews, this uses "page" rather than "from" and always appends country.
	 */
	public static void getQushi(Context context, String page,String county, AbStringHttpResponseListener httpResponseListener){
		initLoadGET(context, URLStatics.QUSHI + "?page=" + page+"&country="+county, null, httpResponseListener);
	}

	public static void getBar(Context context, AbStringHttpResponseListener httpResponseListener){
		initLoadGET(context, URLStatics.BARS, null, httpResponseListener);
	}

	public static void getWzFenLei(Context context, AbStringHttpResponseListener httpResponseListener){
		initLoadGET(context, URLStatics.WZFEILEI, null, httpResponseListener);
	}
	/**
	 * Appends LATER to UPSUGGESTION, so the POST goes to HRADER + "/feedbacks.json".
	 */
	public static void upBackSuggestion(Context context, AbRequestParams params, AbStringHttpResponseListener httpResponseListener){
		System.out.println(params.toString());
		initLoadPOST(context, URLStatics.UPSUGGESTION + URLStatics.LATER, params, httpResponseListener);
	}
	public static void upZBFS(Context context, AbRequestParams params, AbStringHttpResponseListener httpResponseListener){
		initLoadPOST(context, URLStatics.ZBZFS, params, httpResponseListener);
	}
	/**
	 * Posts to GETQSZBZFS, the same "/data_reports/" prefix that getQSZBFS builds on.
	 */
	public static void upQSZBFS(Context context, AbRequestParams params, AbStringHttpResponseListener httpResponseListener){
		initLoadPOST(context, URLStatics.GETQSZBZFS, params, httpResponseListener);
	}
	/**
	 * The id sits between the prefix and ".json", e.g. id "42" gives HRADER + "/news/42.json".
	 */
	public static void getZBFS(Context context, String id, AbStringHttpResponseListener httpResponseListener){
		initLoadGET(context, URLStatics.WZXQ + id + URLStatics.LATER, null, httpResponseListener);
	}

	/**
	 * Same shape as getZBFS under "/data_reports/", e.g. id "7" gives HRADER +
	 * "/data_reports/7.json".
	 */
	public static void getQSZBFS(Context context, String id, AbStringHttpResponseListener httpResponseListener){
		initLoadGET(context, URLStatics.GETQSZBZFS + id + URLStatics.LATER, null, httpResponseListener);
	}

	public static void otherLogin(Context context, AbRequestParams params, AbStringHttpResponseListener httpResponseListener){
		initLoadPOST(context, URLStatics.OTHERLOGIN, params, httpResponseListener);
	}

	/**
	 * The query is built from creat_at alone, URL-encoded as UTF-8 into "after". If encoding
	 * throws, the trace is printed and no request is sent, so the listener is never called.
	 */
	public static void getHasAddData(Context context, String category_id, String creat_at,String country, AbStringHttpResponseListener httpResponseListener){
		try {
			initLoadGET(context, URLStatics.HASADDDAT + "?" +
                    "after=" + URLEncoder.encode(creat_at,"utf8"), null, httpResponseListener);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public static void changPwd(Context context, AbRequestParams params, AbStringHttpResponseListener httpResponseListener){
		initLoadPOST(context, URLStatics.CHANGPWD, params, httpResponseListener);
	}

	/**
	 * Sends phone and code_type. The same type value must later be passed to verPhoneCode.
	 */
	public static void getPhoneCode(Context context, String phone, String type, AbStringHttpResponseListener httpResponseListener){
		initLoadGET(context , URLStatics.GETPHONECODE + "?phone=" + phone + "&code_type=" + type, null, httpResponseListener);
	}

	/**
	 * Query order is phone, code_type, then code.
	 */
	public static void verPhoneCode(Context context, String phone, String code, String type, AbStringHttpResponseListener httpResponseListener){
		initLoadGET(context , URLStatics.VERPHONECODE + "?phone=" + phone + "&code_type=" + type + "&code=" + code, null, httpResponseListener);
	}

	public static void upUserInfo(Context context, AbRequestParams params, AbStringHttpResponseListener httpResponseListener){
		initLoadPOST(context, URLStatics.UPUSER, params, httpResponseListener);
	}

	/**
	 * LOGINEXIT is the same path as LOGIN; this sends a GET where login sends a POST.
	 */
	public static void loginExit(Context context, AbStringHttpResponseListener httpResponseListener){
		initLoadGET(context, URLStatics.LOGINEXIT, null, httpResponseListener);
	}

	public static void reg(Context context, AbRequestParams params, AbStringHttpResponseListener httpResponseListener){
		initLoadPOST(context, URLStatics.REG, params, httpResponseListener);
	}

	public static void login(Context context, AbRequestParams params, AbStringHttpResponseListener httpResponseListener){
		initLoadPOST(context, URLStatics.LOGIN, params, httpResponseListener);
	}

	/**
	 * There are four URL shapes. parent_id is always sent, category_id only when non-zero, and
	 * country only when non-empty. Example: page 0, category 5, parent 3, county "" gives
	 * NEWS?from=0&category_id=5&parent_id=3.
	 */
	public static void getFenLei(Context context,int page, int category_id,int parent_id,String county, AbStringHttpResponseListener httpResponseListener){
		if(county != null && !county.equals("")){
			if(category_id != 0){
				initLoadGET(context, URLStatics.NEWS + "?from=" + page+"&category_id="+category_id + "&parent_id=" + parent_id +"&country="+county, null, httpResponseListener);
			} else {
				initLoadGET(context, URLStatics.NEWS + "?from=" + page + "&parent_id=" + parent_id +"&country="+county, null, httpResponseListener);
			}
		} else {
			if(category_id != 0){
				initLoadGET(context, URLStatics.NEWS + "?from=" + page+"&category_id="+category_id + "&parent_id=" + parent_id, null, httpResponseListener);
			} else {
				initLoadGET(context, URLStatics.NEWS + "?from=" + page + "&parent_id=" + parent_id, null, httpResponseListener);
			}
		}

	}

	/**
	 * page is the only query parameter.
	 */
	public static void getHotSchools(Context context,int page,AbStringHttpResponseListener httpResponseListener){
		initLoadGET(context , URLStatics.HOTSCHOOLS+"?page="+page, null, httpResponseListener);
	}

	/**
	 * The title goes through encodeParam, e.g. "a b" becomes "a+b". page follows it.
	 */
	public static void getSearchs(Context context,int page,String title, AbStringHttpResponseListener httpResponseListener){
		initLoadGET(context , URLStatics.SEARCHWZTITLE+"?title="+ encodeParam(title) + "&page="+page, null, httpResponseListener);
	}
	public static void getSchoolRank(Context context,int id, AbStringHttpResponseListener httpResponseListener){
		initLoadGET(context , URLStatics.SCHOOLS + "?id=" + id, null, httpResponseListener);
	}

	/**
	 * Uses the COUNTRYSCHOOLS list endpoint with page and an encoded name.
	 */
	public static void getSearchSchools(Context context, int page,String name,AbStringHttpResponseListener httpResponseListener){
		initLoadGET(context, URLStatics.COUNTRYSCHOOLS + "?page=" + page + "&name=" + encodeParam(name), null, httpResponseListener);
	}

	public static void upDislikeWz(Context context, AbRequestParams params ,AbStringHttpResponseListener httpResponseListener){
		initLoadPOST(context, URLStatics.DISLIKE, params, httpResponseListener);
	}

	public static void getSchoolSift(Context context, AbStringHttpResponseListener httpResponseListener){
		initLoadGET(context, URLStatics.SHAIXUAN, null, httpResponseListener);
	}

	/**
	 * Same endpoint with only the encoded country as filter.
	 */
	public static void getCountrySchoolSift(Context context,String country, AbStringHttpResponseListener httpResponseListener){
		initLoadGET(context, URLStatics.COUNTRYSCHOOLS + "?country="+encodeParam(country), null, httpResponseListener);
	}

	/**
	 * params go to get as request parameters instead of being written into the URL string.
	 */
	public static void getAllSchoolSift(Context context,AbRequestParams params, AbStringHttpResponseListener httpResponseListener){
		initLoadGET(context, URLStatics.COUNTRYSCHOOLS, params, httpResponseListener);
	}

	/**
	 * Without params, the bare count URL is requested. Otherwise params.getParamString() is
	 * appended after "?", and null is passed as params, so the filters travel only in the URL.
	 */
	public static void getSiftSchoolCount(Context context,AbRequestParams params, AbStringHttpResponseListener httpResponseListener){
		if(params == null){
			initLoadGET(context, URLStatics.SIFTSCHOOLSCOUNT, null, httpResponseListener);
		} else {
			initLoadGET(context, URLStatics.SIFTSCHOOLSCOUNT + "?" + params.getParamString(), null, httpResponseListener);
		}
	}

	public static void getSchoolsDetails(Context context, AbStringHttpResponseListener httpResponseListener){
		initLoadGET(context, URLStatics.GETSCHOOLSDATAILS , null, httpResponseListener);
	}

	/**
	 * Null is returned unchanged instead of reaching URLEncoder.encode. On an encoding failure the
	 * raw value is returned, so the request still goes out.
	 */
	private static String encodeParam(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "utf8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return value;
		}
	}

}

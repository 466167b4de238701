package com.obbevio.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One shared OkHttp client; every answer reaches its listener on the main thread: onStart, then
 * onSuccess (HTTP 2xx, the body) or onFailure (the HTTP code and body, or 0 and the exception), then
 * onFinish.
 */
public class OhHttpClient {

	private static OhHttpClient instance;
	private final OkHttpClient client;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private OhHttpClient() {
		client = redirect(new OkHttpClient.Builder()
				.connectTimeout(15, TimeUnit.SECONDS)
				.readTimeout(30, TimeUnit.SECONDS)
				.writeTimeout(30, TimeUnit.SECONDS)).build();
	}

	public static synchronized OhHttpClient getInit() {
		if (instance == null) {
			instance = new OhHttpClient();
		}
		return instance;
	}

	/**
	 * When the system property velvavan.api is set (e.g. http://127.0.0.1:8765), every request goes
	 * to that scheme, host and port with its own path and query.
	 */
	public static OkHttpClient.Builder redirect(OkHttpClient.Builder builder) {
		return builder.addInterceptor(new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {
				Request request = chain.request();
				String api = System.getProperty("velvavan.api");
				HttpUrl base = api == null || api.length() == 0 ? null : HttpUrl.parse(api);
				if (base != null) {
					request = request.newBuilder().url(request.url().newBuilder()
							.scheme(base.scheme()).host(base.host()).port(base.port()).build()).build();
				}
				return chain.proceed(request);
			}
		});
	}

	public void get(String url, Map<String, String> headers, OhStringCallbackListener listener) {
		send(builder(url, headers).get().build(), listener);
	}

	public void post(String url, Map<String, String> headers, OhHttpParams params, OhStringCallbackListener listener) {
		RequestBody body = (params == null ? new OhHttpParams() : params).getFormBody();
		send(builder(url, headers).post(body).build(), listener);
	}

	/** Cancels the queued and running requests whose URL starts with url. */
	public void destoryUrl(String url) {
		for (Call call : client.dispatcher().queuedCalls()) {
			if (call.request().url().toString().startsWith(url)) call.cancel();
		}
		for (Call call : client.dispatcher().runningCalls()) {
			if (call.request().url().toString().startsWith(url)) call.cancel();
		}
	}

	private Request.Builder builder(String url, Map<String, String> headers) {
		Request.Builder builder = new Request.Builder().url(url);
		if (headers != null) {
			for (Map.Entry<String, String> e : headers.entrySet()) {
				if (e.getValue() != null) builder.header(e.getKey(), e.getValue());
			}
		}
		return builder;
	}

	private void send(Request request, final OhStringCallbackListener listener) {
		if (listener != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onStart();
				}
			});
		}
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				deliver(listener, 0, null, e);
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					String body = response.body().string();
					deliver(listener, response.isSuccessful() ? -1 : response.code(), body, null);
				} catch (IOException e) {
					deliver(listener, 0, null, e);
				} finally {
					response.close();
				}
			}
		});
	}

	/** code -1 means success. */
	private void deliver(final OhStringCallbackListener listener, final int code, final String body, final Throwable error) {
		if (listener == null) return;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (code == -1) {
					listener.onSuccess(body);
				} else {
					listener.onFailure(code, body, error);
				}
				listener.onFinish();
			}
		});
	}
}

package com.obbevio.okhttp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

/**
 * Request parameters in the order they were put; null values are left out.
 */
public class OhHttpParams {

	private final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

	public void put(String key, Object value) {
		if (key != null && value != null) {
			params.put(key, String.valueOf(value));
		}
	}

	public void remove(String key) {
		params.remove(key);
	}

	public String get(String key) {
		return params.get(key);
	}

	public List<String> getKeys() {
		return new ArrayList<String>(params.keySet());
	}

	/** "key=value&key2=value2", URL-encoded. */
	public String getParamString() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
		}
		return sb.toString();
	}

	public FormBody getFormBody() {
		FormBody.Builder builder = new FormBody.Builder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			builder.add(e.getKey(), e.getValue());
		}
		return builder.build();
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	@Override
	public String toString() {
		return getParamString();
	}
}

package com.velvavan.httputils;

import com.obbevio.okhttp.OhHttpParams;

/**
 * Query parameters for OkHttpUtils.get, which appends getParamString to the URL as is.
 */
public class HttpParams extends OhHttpParams {

	/** "?key=value&..." or "" when empty. */
	@Override
	public String getParamString() {
		String s = super.getParamString();
		return s.length() == 0 ? "" : "?" + s;
	}
}

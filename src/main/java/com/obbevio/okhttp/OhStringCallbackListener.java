/*
 * Abstract callback for string responses; onStart is a default no-op, so subclasses override it
 * only when needed.
 */
package com.obbevio.okhttp;

public abstract class OhStringCallbackListener extends OhCallBackListener {

	public abstract void onSuccess(String resultStr);

	public abstract void onFailure(int code, String errBody,
			Throwable errMessage);

	public abstract void onFinish();

	public void onStart(){}
}

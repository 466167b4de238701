/*
 * Abstract callback contract for file requests, adding progress reporting plus success with a file
 * path, error, failure and finish hooks.
 */
package com.obbevio.okhttp;

public abstract class OhFileCallBakListener extends OhCallBackListener implements OhProgressListener {

	public abstract void onSuccess(String filePath);

	public abstract void onError(Exception e);

	public abstract void onFinish();

	public abstract void onFailure(String error_code, String message);

}

package com.obbevio.okhttp;

public interface OhProgressListener {

	void onProgress(long bytesWritten, long totalSize);
}

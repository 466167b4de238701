/*
 * Android service that does nothing: onBind returns null, so clients cannot bind to it.
 */
package com.velvavan.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ReshDataNews extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}

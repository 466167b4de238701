/*
 * Supplies a secret key string, created once by a native library and cached statically, falling
 * back to the telephony device id when creation throws.
 */
package com.obbevio.util.ConcealUtils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

public class SecretKeyHelper {
	
	private static String sSecretKeyText = null;
	
	public static String getSecretKey(Context con) {
		// Once cached, later calls return it whatever context is passed.
		if (sSecretKeyText == null) {
			try {
				sSecretKeyText = createSecretKey(con);
			} catch (Exception e) {
				e.printStackTrace();
				// Fall back to the device id when the native key cannot be created
				sSecretKeyText = getPhoneID(con);
			}
		}
		
		return sSecretKeyText;
	}

	private static native String createSecretKey(Context con);

	private static native void setAppIm(boolean isTest);

	static {
		// Runs at class initialization, so native methods are bound before getSecretKey calls
		// them.
		System.loadLibrary("wjandbase");
	}

	public boolean checkSelfPermissions(Context mContext) {
		return ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
	}

	public static String getPhoneID(Context mContext) {
		final TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		// Concatenation turns a null device id into the text "null" instead of returning null.
		final String tmDevice = "" + tm.getDeviceId();
		return tmDevice;
	}
}

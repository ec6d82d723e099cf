/*
 * Stand-in for the analytics SDK's event reporter: each event is only logged with android.util.Log
 * under the tag "EventUtils"; nothing is sent.
 */
package com.ss.android.common.lib;

import android.util.Log;

public class EventUtils {

	private static final String TAG = "EventUtils";

	public static void setLogin(String method, boolean success) {
		Log.d(TAG, "login " + method + "," + success);
	}

	public static void setRegister(String method, boolean success) {
		Log.d(TAG, "register " + method + "," + success);
	}

	public static void setPurchase(String contentType, String contentName, String contentId,
			int contentNumber, String payChannel, String currency, boolean success,
			int currencyAmount) {
		Log.d(TAG, "purchase " + contentType + "," + contentName + "," + contentId + ","
				+ contentNumber + "," + payChannel + "," + currency + "," + success + ","
				+ currencyAmount);
	}
}

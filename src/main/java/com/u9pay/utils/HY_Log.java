/*
 * Logs debug text under the fixed tag "HY", the tag the tests search.
 */
package com.u9pay.utils;

import android.util.Log;

public class HY_Log {

	private static final String TAG = "HY";

	public static void d(String text) {
		Log.d(TAG, text);
	}
}

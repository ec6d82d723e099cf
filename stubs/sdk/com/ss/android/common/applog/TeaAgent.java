/*
 * Stand-in for the analytics SDK's agent, which cannot be had here: each call is only logged with
 * android.util.Log under the tag "TeaAgent"; nothing is sent.
 */
package com.ss.android.common.applog;

import android.util.Log;

public class TeaAgent {

	static final String TAG = "TeaAgent";

	public static void init(TeaConfig config) {
		Log.d(TAG, "init " + config);
	}

	public static void setDebug(boolean debug) {
		Log.d(TAG, "setDebug " + debug);
	}

	public static void setUserUniqueID(String userId) {
		Log.d(TAG, "setUserUniqueID " + userId);
	}
}

/*
 * Thin pass-through to android.util.Log at the debug, info and error levels, with the caller's
 * tag.
 */
package com.hy.gametools.utils;

import android.util.Log;

public class HyLog {

	public static void d(String tag, String text) {
		Log.d(tag, text);
	}

	public static void i(String tag, String text) {
		Log.i(tag, text);
	}

	public static void e(String tag, String text) {
		Log.e(tag, text);
	}
}

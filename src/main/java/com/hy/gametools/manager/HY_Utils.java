/*
 * Static helpers over an Android Context: manifest meta-data lookup, string storage in one private
 * SharedPreferences file, and the app's label.
 */
package com.hy.gametools.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class HY_Utils {

	/**
	 * getData and storageData both go to this one file, so every caller's keys share one
	 * namespace.
	 */
	private static final String PREFERENCES = "hy_game_data";

	/** The manifest's application meta-data value for key as text, "" when it has none. */
	public static String getManifestMeta(Context context, String key) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// get returns the stored object, so a numeric meta-data value comes back through
			// String.valueOf as its decimal text.
			if (metaData != null && metaData.get(key) != null) {
				return String.valueOf(metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			// If the app's own package is not found, the error is only printed and the method
			// falls through to the empty result.
			e.printStackTrace();
		}
		return "";
	}

	public static String getData(Context context, String key, String defValue) {
		return preferences(context).getString(key, defValue);
	}

	public static void storageData(Context context, String key, String value) {
		// apply writes to disk in the background, but a getData right after still sees the new
		// value from memory.
		preferences(context).edit().putString(key, value).apply();
	}

	public static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}

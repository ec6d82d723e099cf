/*
 * Reads two manifest meta-data keys through the other HY_Utils.getManifestMeta, which returns
 * text, or an empty string when the key is absent or cannot be read.
 */
package com.u9pay.utils;

import android.content.Context;

public class HY_Utils {

	/** The sub-channel, from the manifest's HY_CHANNEL_ID; "" when absent. */
	public static String getChannelId(Context context) {
		return com.hy.gametools.manager.HY_Utils.getManifestMeta(context, "HY_CHANNEL_ID");
	}

	/** The plan id, from the manifest's HY_PLAN_ID; "" when absent. */
	public static String getPlanId(Context context) {
		return com.hy.gametools.manager.HY_Utils.getManifestMeta(context, "HY_PLAN_ID");
	}
}

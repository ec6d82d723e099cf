/*
 * Constructing it reads the config asset and sets Constants.URL_HOST as a side effect.
 * Constants.initURL(0) then always runs, even when the read or the parse failed.
 */
package com.hy.gametools.utils;

import android.content.Context;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's settings in assets/hy_game.json. Its url_host points the back end at a machine and
 * becomes Constants.URL_HOST, from which Constants builds the request URLs.
 */
public class DataFromAssets {

	private static final String TAG = "HY";
	private String config = "";

	public DataFromAssets(Context context) {
		try {
			// The whole text is kept for toString; a missing asset throws IOException.
			config = HttpUtils.readText(context.getAssets().open(Constants.HY_GAME_CONFIG));
			// optString gives an empty string for a missing url_host, without an exception.
			Constants.URL_HOST = new JSONObject(config).optString("url_host");
		} catch (IOException | JSONException e) {
			HyLog.e(TAG, "读取" + Constants.HY_GAME_CONFIG + "失败:" + e);
		}
		// Outside the try, so after a failure the URLs are built from URL_HOST as it was before.
		Constants.initURL(0);
	}

	/** The address where the channel notifies the back end of payments. */
	public String getChannelCallbackUrl() {
		return Constants.URL_PAY_CALLBACK;
	}

	@Override
	public String toString() {
		return Constants.HY_GAME_CONFIG + ":" + config;
	}
}

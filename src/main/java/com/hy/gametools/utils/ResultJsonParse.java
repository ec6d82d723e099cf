/*
 * HttpUtils.doPost treats a null return or a thrown exception as a failed request.
 */
package com.hy.gametools.utils;

import org.json.JSONException;

/** Turns the back end's reply text into the result object. */
public interface ResultJsonParse {

	Object parseJSON(String jsonStr) throws JSONException;
}

/*
 * Turns the back end's reply text into a ResponseResultVO, which HttpUtils.doPost stores in
 * CallBackResult.obj.
 */
package com.hy.gametools.manager;

import com.hy.gametools.utils.ResponseResultVO;
import com.hy.gametools.utils.ResultJsonParse;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the back end's JSON reply into a ResponseResultVO. */
public class HY_UserInfoParser implements ResultJsonParse {

	@Override
	public ResponseResultVO parseJSON(String jsonStr) throws JSONException {
		// Text that is not a JSON object throws JSONException here; doPost catches it and reports
		// urlRequestException.
		JSONObject json = new JSONObject(jsonStr);
		ResponseResultVO result = new ResponseResultVO();
		// optString gives an empty string for a missing key, so no field of the result is ever
		// null.
		result.transType = json.optString("transType");
		result.responseCode = json.optString("responseCode");
		result.message = json.optString("message");
		result.ext = json.optString("ext");
		result.userId = json.optString("userId");
		result.orderId = json.optString("orderId");
		return result;
	}
}

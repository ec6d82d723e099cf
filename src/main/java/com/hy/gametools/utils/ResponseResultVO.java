/*
 * Public fields filled by HY_UserInfoParser, none of them null after parsing.
 */
package com.hy.gametools.utils;

/** The back end's reply to a login or order request. */
public class ResponseResultVO {

	public String transType;
	public String responseCode;
	public String message;
	public String ext;
	public String userId;
	public String orderId;
}

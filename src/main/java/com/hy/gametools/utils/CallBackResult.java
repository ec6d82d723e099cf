/*
 * Mutable record filled in steps by HttpUtils.doPost: url and param before the request, backString
 * and obj after the reply.
 */
package com.hy.gametools.utils;

/** One request to the back end and what came of it. */
public class CallBackResult {

	/** The parsed reply. */
	public Object obj;
	public String url;
	/** The form that was sent. */
	public String param;
	/** The reply as text. */
	public String backString;
}

/*
 * Start fires on the caller's thread; end or exception follows on the main thread.
 */
package com.hy.gametools.utils;

public interface UrlRequestCallBack {

	void urlRequestStart(CallBackResult result);

	void urlRequestEnd(CallBackResult result);

	void urlRequestException(CallBackResult result);
}

/*
 * Pay outcome as an int code and a message; the tests see 1 for failures.
 */
package com.hy.gametools.manager;

public interface HY_PayCallBack {

	void onPayCallback(int code, String message);
}

/*
 * The game's login result: an HY_User on success, or a code and message on failure.
 */
package com.hy.gametools.manager;

public interface HY_LoginCallBack {

	void onLoginSuccess(HY_User user);

	void onLoginFailed(int code, String message);
}

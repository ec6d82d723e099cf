/*
 * Two entry points: an authorized HY_User, or an int error code.
 */
package com.hy.gametools.manager;

public interface HY_AccountListener {

	void onGotAuthorizationCode(HY_User user);

	void onGotError(int code);
}

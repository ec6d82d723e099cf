/*
 * The test sees code 0 on both logout and user switch.
 */
package com.hy.gametools.manager;

/** The game's listener for account changes that it did not ask for. */
public interface HY_UserListener {

	void onLogout(int code, String message);

	void onSwitchUser(HY_User user, int code);
}

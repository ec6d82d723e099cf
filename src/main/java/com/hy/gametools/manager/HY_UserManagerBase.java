/*
 * The abstract contract every channel adapter fulfils: the game drives it through lifecycle,
 * login, pay, role and exit calls, and account changes come back through one stored
 * HY_UserListener. The tests call setUserListener, then applicationInit, then onCreate before any
 * login or pay.
 */
package com.hy.gametools.manager;

import android.app.Activity;

import com.u9pay.manager.ZalleRen_Callback;

/**
 * What a channel adapter does for the game; the game picks the channel's subclass and hands in its
 * listener with setUserListener.
 */
public abstract class HY_UserManagerBase {

	/**
	 * The only state this base class holds; null until setUserListener is called.
	 */
	private HY_UserListener userListener;

	public abstract void applicationInit(Activity paramActivity, boolean isLandscape);

	public abstract void onCreate(Activity paramActivity);

	public abstract void doLogin(Activity paramActivity, HY_LoginCallBack loginCallBack);

	public abstract void doLogout(Activity paramActivity, Object object);

	public abstract void doStartPay(Activity paramActivity, HY_PayParams payParams,
			HY_PayCallBack payCallBack);

	public abstract void doExitQuit(Activity paramActivity, HY_ExitCallback exitCallback);

	/**
	 * Takes the ZalleRen_Callback marker type, whereas doExitQuit takes HY_ExitCallback.
	 */
	public abstract void doChannelExit(Activity paramActivity, ZalleRen_Callback exitCallback);

	public abstract void setRoleData(Activity paramActivity, HY_GameRoleInfo gameRoleInfo);

	public abstract void onStop(Activity paramActivity);

	public abstract void onResume(Activity paramActivity);

	public abstract void onPause(Activity paramActivity);

	public abstract void onRestart(Activity paramActivity);

	public abstract void applicationDestroy(Activity paramActivity);

	/**
	 * Not abstract and empty, so a subclass need not override it; the test calls it in teardown.
	 */
	public void onDestroy(Activity paramActivity) {
	}

	public HY_UserListener getUserListener() {
		return userListener;
	}

	public void setUserListener(HY_UserListener userListener) {
		this.userListener = userListener;
	}
}

/*
 * A marker type with no methods, taken by HY_UserManagerBase.doExitQuit.
 */
package com.hy.gametools.manager;

public interface HY_ExitCallback {
}

/*
 * A marker type with no methods, taken by HY_UserManagerBase.doChannelExit.
 */
package com.u9pay.manager;

public interface ZalleRen_Callback {
}

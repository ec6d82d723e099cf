/*
 * Mutable bean whose fields are set one by one; HttpUtils reads token for the login request and
 * userId for the order request.
 */
package com.hy.gametools.utils;

import android.text.TextUtils;

/** The channel user as the channel SDK and the back end describe it. */
public class HY_UserInfoVo {

	private String userId;
	private String channelUserId;
	private String channelUserName;
	private String token;
	private String errorMessage;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public void setChannelUserId(String channelUserId) {
		this.channelUserId = channelUserId;
	}

	public String getChannelUserName() {
		return channelUserName;
	}

	public void setChannelUserName(String channelUserName) {
		this.channelUserName = channelUserName;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	/** Valid once the back end has given it a userId. */
	public boolean isValid() {
		// TextUtils.isEmpty counts both null and the empty string as empty, so an unset userId and
		// one that optString read from a reply lacking it are both invalid.
		return !TextUtils.isEmpty(userId);
	}
}

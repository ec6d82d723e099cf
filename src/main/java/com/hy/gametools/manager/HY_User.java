/*
 * Immutable login result: all four values are set once in the constructor and only read
 * afterwards. In the adapter test, userId comes from the back end's reply and token equals the
 * SDK's login sid.
 */
package com.hy.gametools.manager;

/** The logged-in user handed to the game. */
public class HY_User {

	private final String userId;
	private final String channelUserId;
	private final String channelUserName;
	private final String token;

	public HY_User(String userId, String channelUserId, String channelUserName, String token) {
		this.userId = userId;
		this.channelUserId = channelUserId;
		this.channelUserName = channelUserName;
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public String getChannelUserName() {
		return channelUserName;
	}

	public String getToken() {
		return token;
	}
}

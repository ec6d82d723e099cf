/* Stand-in for the analytics SDK's configuration builder; every call is logged. */
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

public class TeaConfigBuilder {

	private String appName;
	private String channel;
	private int aid;

	public static TeaConfigBuilder create(Context context) {
		Log.d(TeaAgent.TAG, "create " + context.getPackageName());
		return new TeaConfigBuilder();
	}

	public TeaConfigBuilder setAppName(String appName) {
		Log.d(TeaAgent.TAG, "setAppName " + appName);
		this.appName = appName;
		return this;
	}

	public TeaConfigBuilder setChannel(String channel) {
		Log.d(TeaAgent.TAG, "setChannel " + channel);
		this.channel = channel;
		return this;
	}

	public TeaConfigBuilder setAid(int aid) {
		Log.d(TeaAgent.TAG, "setAid " + aid);
		this.aid = aid;
		return this;
	}

	public TeaConfig createTeaConfig() {
		Log.d(TeaAgent.TAG, "createTeaConfig");
		return new TeaConfig(appName, channel, aid);
	}
}

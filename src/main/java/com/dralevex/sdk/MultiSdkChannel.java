package com.dralevex.sdk;

import android.app.Activity;

import com.dralevex.sdk.beans.UserInfo;
import com.dralevex.sdk.interfaces.IApiCallback;

import java.util.Map;

public class MultiSdkChannel {

	private static MultiSdkChannel channel;

	public static MultiSdkChannel getInstance() {
		if (channel == null) {
			channel = new MultiSdkChannel();
		}
		return channel;
	}

	/**
	 * Turns the channel's session into the game's user: uid is mem_id, token is user_token.
	 */
	public void sdkLogin(Map<String, String> parameters, Activity activity, IApiCallback callback) {
		UserInfo userInfo = new UserInfo();
		userInfo.setUid(parameters.get("mem_id"));
		userInfo.setToken(parameters.get("user_token"));
		callback.doSucess(userInfo);
	}
}

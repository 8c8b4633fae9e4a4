/*
 * getChannelConfigInfo ignores the activity and returns a new empty ChannelConfigInfo each call.
 */
package com.dralevex.sdk.utils;

import android.app.Activity;

public class SDKUtils {

	public static ChannelConfigInfo getChannelConfigInfo(Activity activity) {
		return new ChannelConfigInfo();
	}
}

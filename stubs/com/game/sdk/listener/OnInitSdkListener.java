package com.game.sdk.listener;

/** Stand-in for the channel SDK's OnInitSdkListener, which no registry serves: only what the adapter calls. */
public interface OnInitSdkListener {

	void initSuccess(String code, String msg);

	void initError(String code, String msg);
}

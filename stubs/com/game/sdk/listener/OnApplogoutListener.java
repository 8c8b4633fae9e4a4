package com.game.sdk.listener;

/** Stand-in for the channel SDK's OnApplogoutListener, which no registry serves: only what the adapter calls. */
public interface OnApplogoutListener {

	void appLogoutSuccess();

	void appLogoutFail();
}

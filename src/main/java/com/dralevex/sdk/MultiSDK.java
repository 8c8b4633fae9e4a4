/*
 * Relays each channel result to the game: a caller reports the result through an on… method, and
 * it is forwarded unchanged to the ISDKCallback stored by setCallback. The single instance is
 * created by getInstance on first use. setCallback must come first, because every relay calls the
 * callback directly, and a null one throws NullPointerException. onLoginSuccess also keeps the
 * user for getUserInfo. The exit-dialog flag is plain state that others set and read.
 */
package com.dralevex.sdk;

import com.dralevex.sdk.beans.UserInfo;
import com.dralevex.sdk.interfaces.ISDKCallback;

/**
 * Hands the channel's results back to the game through the callback that the game sets.
 */
public class MultiSDK {

	private static MultiSDK multiSDK;
	private ISDKCallback callback;
	private UserInfo userInfo;
	private boolean supportExitDialog = false;

	public static MultiSDK getInstance() {
		if (multiSDK == null) {
			multiSDK = new MultiSDK();
		}
		return multiSDK;
	}

	public void setCallback(ISDKCallback callback) {
		this.callback = callback;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setIsSupportExitDialog(boolean supportExitDialog) {
		this.supportExitDialog = supportExitDialog;
	}

	public boolean isSupportExitDialog() {
		return supportExitDialog;
	}

	public void onInitSuccess() {
		callback.onInitSuccess();
	}

	public void onInitFailed(String msg) {
		callback.onInitFailed(msg);
	}

	/**
	 * Stores the user before forwarding, so a game that reads getUserInfo inside its own
	 * onLoginSuccess already sees this user; nothing in this class clears it afterwards.
	 */
	public void onLoginSuccess(UserInfo userInfo) {
		this.userInfo = userInfo;
		callback.onLoginSuccess(userInfo);
	}

	public void onLoginFailed(String msg) {
		callback.onLoginFailed(msg);
	}

	public void onLogoutSuccess() {
		callback.onLogoutSuccess();
	}

	public void onLogoutFailed(String msg) {
		callback.onLogoutFailed(msg);
	}

	public void onPaySuccess(String orderId, String cpOrderId, String ext) {
		callback.onPaySuccess(orderId, cpOrderId, ext);
	}

	public void onPayFailed(String cpOrderId, String msg) {
		callback.onPayFailed(cpOrderId, msg);
	}

	public void onSetRoleInfoSuccess() {
		callback.onSetRoleInfoSuccess();
	}

	public void onSetRoleInfoFailed(String msg) {
		callback.onSetRoleInfoFailed(msg);
	}

	public void onExitSuccess() {
		callback.onExitSuccess();
	}

	public void onExitFailed(String msg) {
		callback.onExitFailed(msg);
	}
}

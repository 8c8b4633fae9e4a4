package com.dralevex.sdk.interfaces;

import com.dralevex.sdk.beans.UserInfo;

/**
 * Implemented by the game and handed to MultiSDK.setCallback: each result of the channel comes
 * back through here.
 */
public interface ISDKCallback {

	void onInitSuccess();

	void onInitFailed(String msg);

	void onLoginSuccess(UserInfo userInfo);

	void onLoginFailed(String msg);

	void onLogoutSuccess();

	void onLogoutFailed(String msg);

	void onPaySuccess(String orderId, String cpOrderId, String ext);

	void onPayFailed(String cpOrderId, String msg);

	void onSetRoleInfoSuccess();

	void onSetRoleInfoFailed(String msg);

	void onExitSuccess();

	void onExitFailed(String msg);
}

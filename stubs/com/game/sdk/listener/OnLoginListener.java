package com.game.sdk.listener;

import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;

/** Stand-in for the channel SDK's OnLoginListener, which no registry serves: only what the adapter calls. */
public interface OnLoginListener {

	void loginSuccess(LogincallBack logincallBack);

	void loginError(LoginErrorMsg loginErrorMsg);
}

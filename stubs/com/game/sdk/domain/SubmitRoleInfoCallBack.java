package com.game.sdk.domain;

/** Stand-in for the channel SDK's SubmitRoleInfoCallBack, which no registry serves: only what the adapter calls. */
public interface SubmitRoleInfoCallBack {

	void submitSuccess();

	void submitFail(String msg);
}

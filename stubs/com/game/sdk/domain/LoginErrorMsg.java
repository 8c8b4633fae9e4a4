package com.game.sdk.domain;

/** Stand-in for the channel SDK's login error, which no registry serves: only what the adapter reads. */
public class LoginErrorMsg {

	public int code;
	public String msg;

	public LoginErrorMsg(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}
}

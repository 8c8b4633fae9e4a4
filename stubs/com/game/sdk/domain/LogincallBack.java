package com.game.sdk.domain;

/** Stand-in for the channel SDK's login result, which no registry serves: only what the adapter reads. */
public class LogincallBack {

	public String mem_id;
	public String user_token;
	public AuthInfo authInfo;

	public static class AuthInfo {
		public boolean isAuthentication;
	}
}

package com.game.sdk.domain;

/** Stand-in for the channel SDK's payment result, which no registry serves: only what the adapter reads. */
public class PaymentCallbackInfo {

	public double money;
	public String msg;
}

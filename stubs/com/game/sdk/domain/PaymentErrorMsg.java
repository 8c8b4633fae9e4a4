package com.game.sdk.domain;

/** Stand-in for the channel SDK's payment error, which no registry serves: only what the adapter reads. */
public class PaymentErrorMsg {

	public int code;
	public double money;
	public String msg;
}

package com.game.sdk.listener;

import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;

/** Stand-in for the channel SDK's OnPaymentListener, which no registry serves: only what the adapter calls. */
public interface OnPaymentListener {

	void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo);

	void paymentError(PaymentErrorMsg paymentErrorMsg);
}

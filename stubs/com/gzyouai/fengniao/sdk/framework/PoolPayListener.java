// Stand-in for the channel SDK: hears the result of a payment.
package com.gzyouai.fengniao.sdk.framework;

public interface PoolPayListener {
	void onPaySuccess(String channelOrderId);
	void onPayFailed(String channelOrderId, String statusMessage);
}

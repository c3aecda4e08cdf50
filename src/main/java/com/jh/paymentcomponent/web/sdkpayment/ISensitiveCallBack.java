package com.jh.paymentcomponent.web.sdkpayment;

/**
 * Answer of SensitiveTask: the payment account data, or why it could not be had.
 */
public interface ISensitiveCallBack<T> {
	void success(T backDto);

	void fail(T backDto, String message);
}

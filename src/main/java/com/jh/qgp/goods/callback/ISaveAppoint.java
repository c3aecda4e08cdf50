package com.jh.qgp.goods.callback;

/**
 * What the appointment dialog asks of its page: submit the typed verify code, or fetch a new code.
 */
public interface ISaveAppoint {
	void saveAppoint(String verifyCode);

	void getVerifyCode();
}

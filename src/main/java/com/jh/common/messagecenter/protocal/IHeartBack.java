package com.jh.common.messagecenter.protocal;

/**
 * 心跳结果回调
 */
public interface IHeartBack {
	/**
	 * @param code what SendHeartBeat returned; 0 is a failed send
	 */
	void responseCode(int code);
}

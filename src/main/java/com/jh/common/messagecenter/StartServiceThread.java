package com.jh.common.messagecenter;

/**
 * 守护线程：run 循环检查 isCancelFlag，置位后退出
 */
public class StartServiceThread extends Thread {
	private volatile boolean cancelFlag = false;

	public boolean isCancelFlag() {
		return cancelFlag;
	}

	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
}

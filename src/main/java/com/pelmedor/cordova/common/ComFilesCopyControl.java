package com.pelmedor.cordova.common;

import com.pelmedor.cordova.core.ICopyFileCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the registered listeners how the copying of the resource packages goes.
 */
public class ComFilesCopyControl {
	private static ComFilesCopyControl instance;
	private final List<ICopyFileCallBack> callBacks = new ArrayList<ICopyFileCallBack>();

	public static synchronized ComFilesCopyControl getInstance() {
		if (instance == null) {
			instance = new ComFilesCopyControl();
		}
		return instance;
	}

	public synchronized void register(ICopyFileCallBack callBack) {
		if (callBack != null && !callBacks.contains(callBack)) {
			callBacks.add(callBack);
		}
	}

	public synchronized void unRegister(ICopyFileCallBack callBack) {
		callBacks.remove(callBack);
	}

	private synchronized List<ICopyFileCallBack> getCallBacks() {
		return new ArrayList<ICopyFileCallBack>(callBacks);
	}

	public void notifySuccess(String comName, boolean force) {
		for (ICopyFileCallBack callBack : getCallBacks()) {
			callBack.onCompleted(comName, force);
		}
	}

	public void notifyFail(String comName, String errorMsg, boolean force) {
		for (ICopyFileCallBack callBack : getCallBacks()) {
			callBack.onFaild(comName, errorMsg, force);
		}
	}

	public void notifyAllSuccess() {
		for (ICopyFileCallBack callBack : getCallBacks()) {
			callBack.onAllCompleted();
		}
	}
}

package com.talrinor.maframe;

public abstract class ResultHandler {
	protected boolean onStart() {
		return true;
	}

	protected abstract void onSuccess(Object dataObj, String msg);

	protected abstract void onFailure(int code, String msg);

	protected void onFinish() {
	}
}

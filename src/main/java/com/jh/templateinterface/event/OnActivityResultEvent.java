package com.jh.templateinterface.event;

import android.content.Intent;

/**
 * An activity result handed on to whoever asked for it.
 */
public class OnActivityResultEvent {
	private Intent intent;
	private int requestCode;
	private int resultCode;

	public OnActivityResultEvent(String msg, int tag) {
	}

	public Intent getIntent() {
		return intent;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
}

package com.jh.paymentcomponent.web.paypal.sdk.event;

import android.content.Intent;

public class PayPalResultEvent {
	private Intent data;
	private int requestCode;
	private int resultCode;

	public Intent getData() {
		return data;
	}

	public void setData(Intent value) {
		this.data = value;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(int value) {
		this.requestCode = value;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int value) {
		this.resultCode = value;
	}
}

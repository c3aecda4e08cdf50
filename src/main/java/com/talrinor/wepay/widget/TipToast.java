package com.talrinor.wepay.widget;

import android.view.View;
import android.widget.Toast;

public final class TipToast {
	public static Toast make(String msg, View anchor) {
		return Toast.makeText(anchor.getContext().getApplicationContext(), msg == null ? "" : msg, Toast.LENGTH_SHORT);
	}
}

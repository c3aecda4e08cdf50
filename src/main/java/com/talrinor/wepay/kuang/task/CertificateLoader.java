package com.talrinor.wepay.kuang.task;

import com.talrinor.maframe.ResultHandler;
import com.talrinor.maframe.ResultNotifier;
import com.talrinor.wepay.core.WePayNet;

/** Loads the pay certificate from the server; CertificateCallback decrypts it. */
public final class CertificateLoader {
	public void load(ResultHandler handler) {
		ResultNotifier notifier = new ResultNotifier(handler);
		if (notifier.notifyStart()) {
			WePayNet.postAsync("certificate", "{}", new CertificateCallback(this, notifier));
		}
	}
}

/*
 * Asks before leaving the pay code screen. It opens a ConfirmDialog with the quit message, and its
 * OK and cancel listeners hold this listener, which is how they reach the fragment.
 */
package com.talrinor.wepay.kuang.ui;

import android.view.View;

import com.talrinor.wepay.util.ResourceUtil;

final class QuitClickListener implements View.OnClickListener {
	final PayCodeFragment owner;
	
	QuitClickListener(PayCodeFragment payCodeFragment) {
		owner = payCodeFragment;
	}

	@Override
	public final void onClick(View v) {
		com.talrinor.wepay.widget.dialog.ConfirmDialog d = new com.talrinor.wepay.widget.dialog.ConfirmDialog(owner.mActivity)
				.setOkListener(new PayCodeQuitOkListener(this))
				.setCancelListener(new PayCodeQuitCancelListener(this));
		d.setMessage(owner.getString(ResourceUtil.getStringRes("wepay_dialog_quite")));
		d.show();
	}
}

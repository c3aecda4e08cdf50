/*
 * Dialog subclass carrying a public, directly assignable IshareView; getShareView returns whatever
 * was last assigned, or null until then.
 */
package com.jh.publicshareinterface.interfaces;

import android.app.Dialog;
import android.content.Context;

public class IShareDialog extends Dialog {

	public IshareView shareView;

	public IShareDialog(Context context, int theme) {
		super(context, theme);
	}

	public IshareView getShareView() {
		return shareView;
	}

}

/*
 * App startup hook that, when the web-view component supplies an IRegister2JHWebView
 * implementation, registers EditShareWebViewReflect with it as an operation class; when none is
 * found, nothing is registered.
 */
package com.jh.editshare.app;

import android.app.Application;

import com.jh.component.AppInit;
import com.jh.component.getImpl.ImplerControl;
import com.jh.editshare.reflcet.EditShareWebViewReflect;
import com.jh.webviewinterface.interfaces.IRegister2JHWebView;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;

public class EditShareApp implements AppInit {
	@Override
	public void initApp(Application application, String version) {
		IRegister2JHWebView test = (IRegister2JHWebView) ImplerControl.getInstance().getImpl(
				JHWebviewConstants.COMPONENTNAME, "IRegister2JHWebView", null);
		if (test != null) {
			test.addOperationClass(EditShareWebViewReflect.class);
		}
	}
}

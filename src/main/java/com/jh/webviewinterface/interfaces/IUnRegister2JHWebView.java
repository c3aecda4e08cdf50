package com.jh.webviewinterface.interfaces;

public interface IUnRegister2JHWebView {
	final static String InterfaceName = "IUnRegister2JHWebView";

	void removeOperationClass(Class<? extends IJHWebViewInterface> operationClass);
}

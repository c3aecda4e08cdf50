package com.jh.webviewinterface.interfaces;

public interface IRegister2JHWebView {
	final static String InterfaceName = "IRegister2JHWebView";

	void addOperationClass(Class<? extends IJHWebViewInterface> operationClass);
}

package com.jh.webviewinterface.interfaces;

public interface IRefreshJHWeb {
	final static String InterfaceName = "IRefreshJHWeb";

	void reFresh(String loadUrl);

	void reFresh();

	void reFreshHomePage();
}

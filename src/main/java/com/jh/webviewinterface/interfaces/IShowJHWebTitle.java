package com.jh.webviewinterface.interfaces;

/**
 * 设置网页页面标题栏各部分的可见性，visibility 取 View.VISIBLE / View.GONE 等
 */
public interface IShowJHWebTitle {
	final static String InterfaceName = "IShowJHWebTitle";

	void setRetunBtVisibility(int visibility);

	void setAllTitleVisibility(int visibility);

	void setLeftCloseBtVisibility(int visibility);

	void setRightViewVisibility(int visibility);

	void setTitleVisibility(int visibility);

	void setRightCloseBtVisibility(int visibility);
}

package com.jh.lbscomponentinterface.callback;

/**
 * 接收城市切换结果的页面
 */
public interface IResultDeal {
	/**
	 * Shows the city's name.
	 */
	void setName(String name);

	/**
	 * Reloads the page's content for the city with this code.
	 */
	void refresh(String code);
}

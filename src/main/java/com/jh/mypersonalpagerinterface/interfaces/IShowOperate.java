package com.jh.mypersonalpagerinterface.interfaces;

/**
 * Shows or hides the operation bar.
 */
public interface IShowOperate {
	/**
	 * 显示操作栏
	 * @param isShow
	 */
	void show(boolean isShow);
}

package com.jh.publicshareinterface.interfaces;

/**
 * 分享结果
 */
public interface IShareResult {
	/**
	 * @param packName 分享到的应用包名
	 */
	void success(String packName);

	void faild();

	void cancle();
}

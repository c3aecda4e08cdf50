package com.jh.fileexploreinterface;

/**
 * 文件选择页面确认选中文件时通知的监听
 */
public interface IConfirmFilesManager {
	String InterfaceName = "IConfirmFilesManager";

	void addListener(IConfirmFiles listener);
}

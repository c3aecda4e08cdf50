/*
 * Contract for opening a file chooser with a start mode, a maximum selection count and the allowed
 * extensions, and for setting format hint and warning texts.
 */
package com.jh.fileexploreinterface;

import android.content.Context;

/**
 * 组件名字(File) + 服务名(要以I开头并且不能是数字开头) + Interface 例：FormInterface
 */
public interface IStartFiles {
	String InterfaceName = "IStartFiles";

	public void startChooseFiles(Context context, int startType, int maxCount, String allowExctName);

	public void setFileFormatInfo(String information, String warnInfo);
}

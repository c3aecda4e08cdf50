/*
 * Declares listener registration for returned file info, plus an InterfaceName constant.
 */
package com.pelmedor.filemanagernewinterface.interfaces;

/**
 * 类说明： 选择文件成功之后返回文件信息
 */
public interface ISendFilesManager {

	public static String InterfaceName = "ISendFilesManager";

	/** 监听选择文件服务 */
	public void addListener(ISendFiles listener);
}

/*
 * Takes a context and a file path to open; InterfaceName holds the interface's own name.
 */
package com.jh.webviewinterface.interfaces;

import android.content.Context;

/**
 * 
 *  用于安卓使用tbs打开文件
 */
public interface IOpenOfficeFileUseTbsReader {

	final static String InterfaceName = "IOpenOfficeFileUseTbsReader";
	
	void openOfficeFileUseTbsReader(Context context , String filePath);
}

/*
 * Gives the web view activity's name and opens an attachment for online viewing from an activity.
 */
package com.jh.webviewinterface.interfaces;

import android.app.Activity;

import com.jh.webviewinterface.dto.AttachmentDownLoadDto;

public interface IGetJHWebViewActName {
	final static String IGetJHWebViewActName = "IGetJHWebViewActName";
	String getJHWWebActName();
    //打开文件查看
	void openFileOnLine(Activity activity, AttachmentDownLoadDto dto);
}

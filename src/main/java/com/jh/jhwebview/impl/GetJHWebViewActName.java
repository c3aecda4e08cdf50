/*
 * Reports JHWebViewActivity's class name so callers can start it by name. It opens an attachment
 * by passing it to a new AttachmentDownloadAndOpenUtils through dealMethods.
 */
package com.jh.jhwebview.impl;

import android.app.Activity;

import com.jh.jhwebview.activity.JHWebViewActivity;
import com.jh.jhwebview.download.AttachmentDownloadAndOpenUtils;
import com.jh.webviewinterface.dto.AttachmentDownLoadDto;
import com.jh.webviewinterface.interfaces.IGetJHWebViewActName;

public class GetJHWebViewActName implements IGetJHWebViewActName {

	@Override
	public String getJHWWebActName ( ) {
		return JHWebViewActivity.class.getName();
	}

	@Override
	public void openFileOnLine (Activity context, AttachmentDownLoadDto downLoad) {
		AttachmentDownloadAndOpenUtils attach = new AttachmentDownloadAndOpenUtils();
		attach.dealMethods(context, downLoad);
	}

}

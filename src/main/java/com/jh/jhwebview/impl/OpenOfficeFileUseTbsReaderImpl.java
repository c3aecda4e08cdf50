/*
 * Opens an office document by starting X5WebViewActivity with the file path in the filePath extra.
 */
package com.jh.jhwebview.impl;

import android.content.Context;
import android.content.Intent;

import com.jh.jhwebview.download.X5WebViewActivity;
import com.jh.webviewinterface.interfaces.IOpenOfficeFileUseTbsReader;

//腾讯x5用相关
public class OpenOfficeFileUseTbsReaderImpl implements
		IOpenOfficeFileUseTbsReader {

	@Override
	public void openOfficeFileUseTbsReader(Context context, String filePath) {
		Intent intent = new Intent();
		// NEW_TASK lets startActivity work when context is not an Activity, such as an application
		// context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(context, X5WebViewActivity.class);
		intent.putExtra("filePath", filePath);
		context.startActivity(intent);
	}
}

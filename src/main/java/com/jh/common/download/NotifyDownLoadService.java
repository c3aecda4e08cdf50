package com.jh.common.download;

import android.content.Context;
import android.text.TextUtils;

import com.jh.exception.JHException;
import com.pelmedor.commonlib.R;

import java.io.UnsupportedEncodingException;

/**
 * Download shown in the notification bar through the system DownloadManager; downloadInfo is the
 * notification title (the update package text when empty).
 */
public class NotifyDownLoadService extends DownLoadServiceForV9 {

	public void downNotifyTask(Context context, String srcUrl, String saveLocation, DownloadListener listener,
			String downloadInfo) throws JHException {
		try {
			downNotifyTaskForV9(context, srcUrl, saveLocation, listener, TextUtils.isEmpty(downloadInfo)
					? context.getString(R.string.update_package_download) : downloadInfo);
		} catch (UnsupportedEncodingException e) {
			throw new JHException(e);
		}
	}
}

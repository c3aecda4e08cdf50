package com.jh.common.update.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.jh.common.app.util.Md5Util;
import com.jh.common.bean.UpdateReponse;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.exception.JHException;

import java.io.File;

/**
 * 下载新版本安装包并打开系统安装界面
 */
public class UpdateUtil {

	/**
	 * Downloads the package the response names; the listener hears the progress and result.
	 */
	public static void update(Context context, UpdateReponse updateinfo, DownloadListener listener)
			throws JHException {
		if (updateinfo == null || TextUtils.isEmpty(updateinfo.getDownLoadUrl())) {
			throw new JHException("no download url");
		}
		String fileName = context.getPackageManager().getApplicationLabel(context.getApplicationInfo())
				+ updateinfo.getNewVersion() + Md5Util.getMD5Str(updateinfo.getDownLoadUrl()) + ".apk";
		DownloadService.getInstance().executeAdvanceDownloadTask(updateinfo.getDownLoadUrl(),
				getDownloadFile(context, fileName).getPath(), listener);
	}

	/**
	 * Where a downloaded package is saved: the app's external download folder, or its private
	 * files folder when no external storage is mounted.
	 */
	public static File getDownloadFile(Context context, String fileName) {
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		return new File(dir == null ? context.getFilesDir() : dir, fileName);
	}

	/**
	 * Opens the installer for a downloaded package; a missing or empty file is ignored. From
	 * Android 7 the file is shared through the app's FileProvider.
	 */
	public static void finishDownLoad(Context context, String saveLocation) {
		File file = new File(saveLocation.replace("file://", ""));
		if (!file.exists() || file.length() == 0) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri;
		if (Build.VERSION.SDK_INT >= 24) {
			uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(file);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}

/*
 * Saves an image from a web page to external storage. downLoadPic takes the file extension from
 * the URL, and buildFilePath makes a unique target path under an app-named folder. The shared
 * download service then writes the file, and the listener reports the outcome by toast. One Toast
 * instance is reused, so each result replaces the last one instead of queuing.
 */
package com.jh.jhwebview.oabusiness.picsaveforh5.task;

import android.app.Activity;
import android.os.Environment;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.common.app.application.AppSystem;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.util.GUID;

import java.io.File;

public class PicSaveForH5Download {

	/**
	 * Resolved once when the class loads; the app name and a GUID are appended for each file.
	 */
	private static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getPath()
			+ "/DemoOffice/H5PicData/picCache";
	private Activity mContext;
	private Toast toast;

	public PicSaveForH5Download(Activity context) {
		this.mContext = context;
	}
	
	public void downLoadPic(String url) {
		DownloadListener listener = new DownloadListener() {
			@Override
			public void setDownloadedSize(float downloadedSize) {

			}

			/**
			 * 设置下载文件的总大小
			 */
			@Override
			public void setDownAllSize(float downLoadAllSize) {
			}

			/**
			 * 设置下载错误的信息
			 */
			@Override
			public void failed(String srcUrl, Exception error) {
				showToast("图片保存失败");
			}

			/**
			 * 设置下载成功的信息
			 */
			@Override
			public void success(String srcUrl, String saveLocation) {
				showToast("图片已保存至DemoOffice/H5PicData/文件夹");
			}
		};
		String extension = url.substring(url.lastIndexOf("."));
		String filePath = buildFilePath(extension);
		DownloadService.getInstance().executeAdvanceDownloadTask(url, filePath, listener);
	}
	
	public String buildFilePath(String extension) {
		
		StringBuilder strBuider = new StringBuilder();
		
		strBuider.append(DOWNLOAD_PATH);
		
		AppSystem appSystem = AppSystem.getInstance();
		
		String appName = appSystem.getAPPName();
		strBuider.append("/");
		strBuider.append(appName);
		File file = new File(strBuider.toString());
		
		if (!file.exists()) {
			// mkdir creates only the app-named level itself, not any missing parent directories.
			file.mkdir();
		}
		strBuider.append("/");
		strBuider.append(GUID.getGUID());
		strBuider.append(extension);
		return strBuider.toString().trim();
	}
	
	private void showToast(String info) {
		// Created on first use with a text size of 15; later calls only swap the text, so the
		// enlarged message view is kept.
		if (toast == null) {
			toast = Toast.makeText(mContext, info, 25);
			TextView tv = (TextView) toast.getView().findViewById(android.R.id.message);
			tv.setTextSize(15);
		} else {
			toast.setText(info);
		}
		toast.show();
	}
}

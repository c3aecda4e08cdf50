package com.jh.common.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.jh.common.update.service.UpdateUtil;
import com.pelmedor.commonlib.R;

/**
 * 带进度对话框的安装包下载：下载完成后打开安装界面
 */
public class AppDownLoader {

	public interface AppDownLoadListener {
		/**
		 * Called before the dialog is shown, so the caller can adjust it.
		 */
		void showProgress(ProgressDialog progress);

		void downloadSuccess(String srcUrl, String saveLocation);

		void downloadFailed(String srcUrl, Exception e);

		/**
		 * The user cancelled the download.
		 */
		void cancelProgress();
	}

	private Context context;

	public AppDownLoader(Context context) {
		this.context = context;
	}

	public void showDownLoadProgress(String fileName, final String url, final AppDownLoadListener listener) {
		final ProgressDialog progress = new ProgressDialog(context);
		progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progress.setMax(100);
		progress.setCancelable(false);
		progress.setMessage(context.getString(R.string.download_holdon));
		progress.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						DownloadService.getInstance().stopDownload(url);
						dialog.dismiss();
						listener.cancelProgress();
					}
				});
		listener.showProgress(progress);
		progress.show();
		String saveLocation = UpdateUtil.getDownloadFile(context, fileName).getPath();
		DownloadService.getInstance().executeAdvanceDownloadTask(url, saveLocation, new DownloadListener() {
			private float all;

			@Override
			public void setDownAllSize(float downLoadAllSize) {
				all = downLoadAllSize;
			}

			@Override
			public void setDownloadedSize(float downloadedSize) {
				if (all > 0) {
					progress.setProgress((int) (downloadedSize * 100 / all));
				}
			}

			@Override
			public void success(String srcUrl, String saveLocation) {
				progress.dismiss();
				listener.downloadSuccess(srcUrl, saveLocation);
				UpdateUtil.finishDownLoad(context, saveLocation);
			}

			@Override
			public void failed(String srcUrl, Exception e) {
				progress.dismiss();
				listener.downloadFailed(srcUrl, e);
			}
		});
	}
}

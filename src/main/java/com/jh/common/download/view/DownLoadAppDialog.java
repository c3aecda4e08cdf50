package com.jh.common.download.view;

import android.app.ProgressDialog;
import android.content.Context;

import com.jh.app.util.BaseToast;
import com.jh.common.app.util.AppInstallUtil;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.pelmedor.commonlib.R;

/**
 * Progress dialog that downloads an app package when shown, then opens the installer.
 */
public class DownLoadAppDialog extends ProgressDialog {
	private final String url;
	private final String localPath;
	private float allSize;

	private DownLoadAppDialog(Context context, String url, String localPath) {
		super(context);
		this.url = url;
		this.localPath = localPath;
		setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		setIndeterminate(false);
		setMax(100);
		setCancelable(true);
	}

	public static DownLoadAppDialog createDialog(Context context, String url, String localPath) {
		return new DownLoadAppDialog(context, url, localPath);
	}

	@Override
	public void show() {
		super.show();
		DownloadService.getInstance().executeDownloadTask(url, localPath, new DownloadListener() {
			@Override
			public void setDownAllSize(float downLoadAllSize) {
				allSize = downLoadAllSize;
			}

			@Override
			public void setDownloadedSize(float downloadedSize) {
				if (allSize > 0) {
					setProgress(Math.round(100 * downloadedSize / allSize));
				}
			}

			@Override
			public void success(String srcUrl, String saveLocation) {
				dismiss();
				AppInstallUtil.installApp(getContext(), saveLocation);
			}

			@Override
			public void failed(String srcUrl, Exception e) {
				dismiss();
				BaseToast.getInstance(getContext(), R.string.down_fail).show();
			}
		});
	}
}

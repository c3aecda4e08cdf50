package com.jh.jhwebview.download;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.jh.app.util.BaseToastV;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.webviewinterface.dto.AttachmentDownLoadDto;
import com.jh.webviewinterface.interfaces.IOpenOfficeFileUseTbsReader;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;

import java.io.File;

/**
 * 下载附件到缓存目录后打开：office 文件交给 tbs 阅读器（有时），其他交给系统中能打开该类型的应用
 */
public class AttachmentDownloadAndOpenUtils {

	public void dealMethods(final Activity context, AttachmentDownLoadDto dto) {
		if (dto == null || TextUtils.isEmpty(dto.getFileUrl())) {
			BaseToastV.getInstance(context).showToastShort("附件地址为空");
			return;
		}
		String fileName = dto.getFileName();
		if (TextUtils.isEmpty(fileName)) {
			fileName = Uri.parse(dto.getFileUrl()).getLastPathSegment();
		}
		if (fileName != null) {
			fileName = new File(fileName).getName();
		}
		File dir = new File(context.getExternalCacheDir(), "attachment");
		dir.mkdirs();
		final File file = new File(dir, fileName == null ? String.valueOf(dto.getFileUrl().hashCode()) : fileName);
		BaseToastV.getInstance(context).showToastShort("正在下载附件");
		DownloadService.getInstance().executeDownloadTask(dto.getFileUrl(), file.getAbsolutePath(), new DownloadListener() {
			@Override
			public void setDownAllSize(float downLoadAllSize) {
			}

			@Override
			public void setDownloadedSize(float downloadedSize) {
			}

			@Override
			public void success(String srcUrl, String saveLocation) {
				open(context, saveLocation);
			}

			@Override
			public void failed(String srcUrl, Exception e) {
				BaseToastV.getInstance(context).showToastShort("附件下载失败");
			}
		});
	}

	private void open(Activity context, String path) {
		String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString()).toLowerCase();
		IOpenOfficeFileUseTbsReader reader = (IOpenOfficeFileUseTbsReader) ImplerControl.getInstance()
				.getImpl(JHWebviewConstants.COMPONENTNAME, IOpenOfficeFileUseTbsReader.InterfaceName, null);
		if (reader != null && extension.matches("docx?|xlsx?|pptx?|pdf|txt")) {
			reader.openOfficeFileUseTbsReader(context, path);
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			BaseToastV.getInstance(context).showToastShort("没有可以打开该附件的应用");
		}
	}
}

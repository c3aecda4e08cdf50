package com.jh.jhwebview.download;

import com.jh.jhwebview.localfile.AttachmentDownloadControl;

/**
 * 网页调用 downloadSingleFunction：下载单个文件并打开（同 attachmentDownload）
 */
public class DownloadController extends AttachmentDownloadControl {
}

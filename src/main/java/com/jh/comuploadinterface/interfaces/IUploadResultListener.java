package com.jh.comuploadinterface.interfaces;

import com.jh.comuploadinterface.dto.UploadFileInfo;

import java.util.List;

/**
 * Upload outcome callback. onFail receives a string, not a file record.
 */
public interface IUploadResultListener {
	public void onSuccess(List<UploadFileInfo> infos);
	public void onFail(String fileInfo);
	public void onCancle();
}

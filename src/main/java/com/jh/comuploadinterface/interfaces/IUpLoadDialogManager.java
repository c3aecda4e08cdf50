package com.jh.comuploadinterface.interfaces;

import android.content.Context;

import com.jh.comuploadinterface.constants.UploadConstants;
import com.jh.comuploadinterface.dto.UploadFileInfo;

import java.util.List;

/**
 * Upload dialog contract, looked up by InterfaceName. initUploadDialog needs a context and comes
 * before the other calls.
 */
public interface IUpLoadDialogManager {
	public final static String InterfaceName = "IUpLoadDialogManager";
	void initUploadDialog(Context context);
	void setUploadUrl(String upLoadUrl);
	/**
	 * Files are queued in list order; the URL set through setUploadUrl applies to them.
	 */
	void addUploadFiles(List<UploadFileInfo> fileInfos);
	void showUploadDialog();
	void dismissUploadDialog(Context context);
	void setUploadResultListener(IUploadResultListener result);
	/**
	 * Chooses one of the UploadType modes: Old, Block, Stream or StreamSubsect.
	 */
	void setUploadType(UploadConstants.UploadType uploadType);
	UploadConstants.UploadType getUploadType();
	void setCanceledOnTouchOutside(boolean value);
}

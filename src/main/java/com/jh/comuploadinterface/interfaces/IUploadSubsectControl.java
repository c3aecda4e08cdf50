package com.jh.comuploadinterface.interfaces;

import com.jh.comuploadinterface.dto.UploadFileInfo;

public interface IUploadSubsectControl {
	/**
	 * showTips decides whether the user gets a prompt when the task is added.
	 */
	void addUpLoadTask(UploadFileInfo info, boolean showTips);
}

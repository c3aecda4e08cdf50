package com.jh.jhwebview.localfile;

import android.app.Activity;

import com.jh.jhwebview.download.AttachmentDownloadAndOpenUtils;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.util.GsonUtil;
import com.jh.webviewinterface.dto.AttachmentDownLoadDto;

/**
 * 网页调用 attachmentDownload：下载 businessJson 所给的附件并打开
 */
public class AttachmentDownloadControl implements IBusinessDeal {

	@Override
	public void onStart(Activity activity, String strJson, String urlTag) {
		WVBusinessDTO dto = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);
		if (dto != null) {
			new AttachmentDownloadAndOpenUtils().dealMethods(activity,
					GsonUtil.parseMessage(dto.getBusinessJson(), AttachmentDownLoadDto.class));
		}
	}

	@Override
	public void onBack() {
	}

	@Override
	public void onDestory() {
	}
}

package com.jh.qgp.task;

import android.content.Context;

import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.dto.share.ShareReqDTO;
import com.jh.qgp.dto.share.ShareResDTO;
import com.jh.qgp.utils.HttpUtils;

/**
 * Fetches the share content of a business object; the caller builds the request in initReqDto.
 */
public abstract class ShareToOtherTask extends BaseNetTask<ShareReqDTO, ShareResDTO> {

	public ShareToOtherTask(Context context, IGetDataCallBack<ShareResDTO> callBack) {
		super(context, callBack, HttpUtils.getShareContentUrl(), "获取分享内容失败", ShareResDTO.class);
	}
}

package com.jh.jhwebview.jsinterface;

import android.webkit.JavascriptInterface;

import com.jh.jhwebview.dto.ShareInfoDto;
import com.jh.jhwebview.interfaces.IGetShareInfoFromNet;
import com.jh.util.GsonUtil;

/**
 * js 对象 appshare：网页调用 appshare.getShareInfo(json) 给出本页的分享信息
 */
public class GetShareInfo {
	private IGetShareInfoFromNet getShareInfoFromNet;

	public void setGetShareInfoFromNet(IGetShareInfoFromNet getShareInfoFromNet) {
		this.getShareInfoFromNet = getShareInfoFromNet;
	}

	@JavascriptInterface
	public void getShareInfo(String shareInfoJson) {
		ShareInfoDto dto = GsonUtil.fromJson(shareInfoJson, ShareInfoDto.class);
		if (getShareInfoFromNet != null && dto != null) {
			getShareInfoFromNet.getShareInfoFromNet(dto);
		}
	}
}

/*
 * Success and failure callbacks for fetching an image list; failures include a no-network flag.
 */
package com.jh.supervisecom.iv;

import com.jh.supervisecom.entity.resp.GetStoreExposImgRes;

public interface IStoreExposImgCallback {
	/**
	 * 获取图片列表成功
	 */
	void getStoreExposImgSuccess(GetStoreExposImgRes dto);

	/**
	 * 获取图片列表失败
	 */
	void getStoreExposImgFail(String errMsg, boolean isNoNetWork);
}

package com.jh.supervisecom.iv;

import com.jh.supervisecom.entity.resp.GetStoreExposImgRes;

/**
 * 获取图片列表接口
 */
public interface IGetStoreExposImgCallback {
	/**
	 * 获取图片列表成功
	 */
	void getStoreExposImgSuccess(GetStoreExposImgRes dto);

	/**
	 * 获取图片列表失败
	 */
	void getStoreExposImgFail(String errMsg, boolean isNoNetWork);
}

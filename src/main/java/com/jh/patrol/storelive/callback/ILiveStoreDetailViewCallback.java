package com.jh.patrol.storelive.callback;

import com.jh.patrol.storelive.dto.ResJHLiveAuthKeyDto;
import com.jh.patrol.storelive.dto.ResLiveStoreDetailDto;

/**
 * 详情层本身
 */
public interface ILiveStoreDetailViewCallback extends IBaseViewCallback {
	/**
	 * 直播成功
	 */
	void getLiveDetailSuccessed(ResLiveStoreDetailDto resLiveStoreDetailDto);

	/**
	 * 请求直播失败
	 * @param requestCode
	 */
	void getLiveDetailFailed(String requestCode, boolean isShow);

	/**
	 * 获取推流key 成功
	 * @param resJHLiveAuthKeyDto
	 */
	void getJHLiveAuthKeySuccessed(ResJHLiveAuthKeyDto resJHLiveAuthKeyDto);

	/**
	 * 获取推流key 失败
	 * @param requestCode
	 */
	void getJHLiveAuthKeyFailed(String requestCode, boolean isShow);
}

package com.jh.common.control;

import com.jh.common.dto.ShareInfoDto;

/**
 * Steps of one share: the text to send, and the end of the share (dto is the square share
 * record, or null for other targets).
 */
public interface SnsTaskCallBack {

	String onGetShareContent();

	void onFinish(ShareInfoDto dto);
}

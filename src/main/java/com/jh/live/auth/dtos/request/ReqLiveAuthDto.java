/*
 * Request envelope for GetLiveAuthTask; the store and device ids travel inside the arg field.
 */
package com.jh.live.auth.dtos.request;

import com.jh.live.tasks.dtos.BaseDto;

/**
 *
 * Description：获取直播权限请求DTO
 *
 */
public class ReqLiveAuthDto extends BaseDto {
	private ReqLiveAuthSubDto arg;

	public ReqLiveAuthSubDto getArg() {
		return arg;
	}

	public void setArg(ReqLiveAuthSubDto arg) {
		this.arg = arg;
	}
}

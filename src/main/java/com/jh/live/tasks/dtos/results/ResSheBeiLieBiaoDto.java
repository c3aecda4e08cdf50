/*
 * Pairs one live-detail object with one live-sources object. Each is stored and returned by
 * reference through plain accessors, with no checks.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

/**
 *	从设备到列表页返回对象
 *
 */
public class ResSheBeiLieBiaoDto extends BaseDto  {

	/** 直播详情 **/
	private ResLiveDetailDto fLiveDetail;
	/** 设备列表 **/
	private ResLiveSourcesDto liveSources;
	
	/**
	 * The accessor names keep the f prefix of the field: getfLiveDetail and setfLiveDetail.
	 */
	public ResLiveDetailDto getfLiveDetail() {
		return fLiveDetail;
	}
	public void setfLiveDetail(ResLiveDetailDto fLiveDetail) {
		this.fLiveDetail = fLiveDetail;
	}
	public ResLiveSourcesDto getLiveSources() {
		return liveSources;
	}
	public void setLiveSources(ResLiveSourcesDto liveSources) {
		this.liveSources = liveSources;
	}

}

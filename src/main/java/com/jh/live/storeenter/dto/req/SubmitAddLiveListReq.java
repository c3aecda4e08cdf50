package com.jh.live.storeenter.dto.req;

import com.jh.live.storeenter.dto.entity.LiveAreaValueSubmitDto;
import com.jh.live.tasks.dtos.BaseDto;
import java.util.List;

/**
 * 【预约】提交直播设备列表的请求
 */
public class SubmitAddLiveListReq extends BaseDto {
	private String appId;
	private List<LiveAreaValueSubmitDto> lives;
	private String moduleCode;
	private String storeId;
	private String moduleId;
	private String cooperlayOutId;
	private int storeStatus;
	private String userId;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setLives(List<LiveAreaValueSubmitDto> lives) {
		this.lives = lives;
	}

	public void setModuleCode(String moduleCode) {
		this.moduleCode = moduleCode;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public void setCooperlayOutId(String cooperlayOutId) {
		this.cooperlayOutId = cooperlayOutId;
	}

	public void setStoreStatus(int storeStatus) {
		this.storeStatus = storeStatus;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}

package com.jh.live.storeenter.dto.req;

import com.jh.live.tasks.dtos.BaseDto;
import java.util.List;

/**
 * 提交补充信息（行业、面积、外卖、经营项目、分店）的请求
 */
public class ReqSubmitBusinessExInfo extends BaseDto {
	private String appId;
	private List<String> categories;
	private String storeId;
	private int storeStatus;
	private String appName;
	private String cooperlayOutId;
	private String moduleId;
	private String userId;
	private int restaurSize;
	private int busNet;
	private int collDistr;
	private String operItem;
	private List<String> bindStoreId;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setCategories(List<String> categories) {
		this.categories = categories;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setStoreStatus(int storeStatus) {
		this.storeStatus = storeStatus;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setCooperlayOutId(String cooperlayOutId) {
		this.cooperlayOutId = cooperlayOutId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setRestaurSize(int restaurSize) {
		this.restaurSize = restaurSize;
	}

	public void setBusNet(int busNet) {
		this.busNet = busNet;
	}

	public void setCollDistr(int collDistr) {
		this.collDistr = collDistr;
	}

	public void setOperItem(String operItem) {
		this.operItem = operItem;
	}

	public void setBindStoreId(List<String> bindStoreId) {
		this.bindStoreId = bindStoreId;
	}
}

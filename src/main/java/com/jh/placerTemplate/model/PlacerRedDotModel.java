package com.jh.placerTemplate.model;

import com.jh.reddotcomponentinterface.model.RedDotModel;

/**
 * 框架菜单项的红点注册信息
 */
public class PlacerRedDotModel extends RedDotModel {
	private String business;
	private String partId;

	public String getBusiness() {
		return business;
	}

	public void setBusiness(String business) {
		this.business = business;
	}

	public String getPartId() {
		return partId;
	}

	public void setPartId(String partId) {
		this.partId = partId;
	}
}

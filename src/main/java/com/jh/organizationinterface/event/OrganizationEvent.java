package com.jh.organizationinterface.event;

import com.jh.organizationinterface.data.OrganizationResponseData;

/**
 * 组织数据同步结果，position 为当前组织在列表中的位置
 */
public class OrganizationEvent {
	private boolean status;
	private OrganizationResponseData data;
	private int position;

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public OrganizationResponseData getData() {
		return data;
	}

	public void setData(OrganizationResponseData data) {
		this.data = data;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}

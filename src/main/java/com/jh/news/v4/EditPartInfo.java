package com.jh.news.v4;

/**
 * 服务端告知的栏目改动：Status 为改动类型，其余为栏目的新信息
 */
public class EditPartInfo {
	private int Status;
	private String PartId;
	private String PartName;
	private String LinkUrl;
	private int OrderStatus;
	private int OrderType;
	private int Order;
	private boolean IsContributor;

	public int getStatus() {
		return Status;
	}

	public String getPartId() {
		return PartId;
	}

	public String getPartName() {
		return PartName;
	}

	public String getLinkUrl() {
		return LinkUrl;
	}

	public int getOrderStatus() {
		return OrderStatus;
	}

	public int getOrderType() {
		return OrderType;
	}

	public int getOrder() {
		return Order;
	}

	public boolean isContributor() {
		return IsContributor;
	}
}

/*
 * One list entry that holds either a group name or a commodities item. The isAsTitle flag defaults
 * to false and marks the entry as a title.
 */
package com.jh.qgp.goods.dto.shop;

public class QGPShopNewGoodsResultItemDTO {
	private String groupName;
	private QGPShopGoodsFragItemDTO commodities;
	
	private boolean isAsTitle;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public QGPShopGoodsFragItemDTO getCommodities() {
		return commodities;
	}

	public void setCommodities(QGPShopGoodsFragItemDTO commodities) {
		this.commodities = commodities;
	}

	public boolean isAsTitle() {
		return isAsTitle;
	}

	public void setAsTitle(boolean isAsTitle) {
		this.isAsTitle = isAsTitle;
	}
	
	
}

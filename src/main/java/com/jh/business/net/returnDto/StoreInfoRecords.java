/*
 * Groups a store's inspection record: a list of inspection times, a list of inspection items, a
 * total count as text, the store name, a link for more and an id.
 */
package com.jh.business.net.returnDto;

import com.jh.business.model.InspectionItems;
import com.jh.business.model.InspectionTimes;

import java.util.List;

/**
 * InspectTimes, InspectionItems, InspectTimesAll and StoreName are public, so direct writes and
 * the setters change the same fields.
 */
public class StoreInfoRecords {
	
	/**
	 *  巡检次数
	 */
	public List<InspectionTimes> InspectTimes;

	/**
	 * 
	 * 巡检条目
	 * */
	public List<InspectionItems> InspectionItems;

	/**
	 * 一共有多少次
	 */
	public String InspectTimesAll;

	/**
	 * 商铺名称
	 */
	public String StoreName;

	/**
	 * 更多链接
	 */
	private String MoreUrl;

	private String Id;

	public List<InspectionTimes> getInspectTimes() {
		return InspectTimes;
	}

	public void setInspectTimes(List<InspectionTimes> inspectTimes) {
		InspectTimes = inspectTimes;
	}

	public List<InspectionItems> getInspectionItems() {
		return InspectionItems;
	}

	public void setInspectionItems(List<InspectionItems> inspectionItems) {
		InspectionItems = inspectionItems;
	}

	/**
	 * The total is a separate String, not counted from InspectTimes, so it can differ from the
	 * list size unless the sender keeps them equal.
	 */
	public String getInspectTimesAll() {
		return InspectTimesAll;
	}

	public void setInspectTimesAll(String inspectTimesAll) {
		InspectTimesAll = inspectTimesAll;
	}

	public String getStoreName() {
		return StoreName;
	}

	public void setStoreName(String storeName) {
		StoreName = storeName;
	}

	public String getMoreUrl() {
		return MoreUrl;
	}

	public void setMoreUrl(String moreUrl) {
		MoreUrl = moreUrl;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}
}

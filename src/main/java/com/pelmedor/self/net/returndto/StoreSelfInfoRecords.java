/*
 * Holds one store's self-inspection summary. It contains lists of CheckSelfTimes and
 * CheckSelfItem, a total held as the string ComInspectTimesAll, and an Id, StoreName and MoreUrl.
 */
package com.pelmedor.self.net.returndto;

import com.pelmedor.self.model.CheckSelfItem;
import com.pelmedor.self.model.CheckSelfTimes;

import java.util.List;

public class StoreSelfInfoRecords {
	/**
	 * Leaves every field null.
	 */
	public StoreSelfInfoRecords() {

	}
	
	/**
	 * This field and ComInspectionItems, ComInspectTimesAll and StoreName are public, so code may
	 * bypass the setters; Id and MoreUrl are private and reachable only through their accessors.
	 */
	public List<CheckSelfTimes> ComInspectTimes;
	public List<CheckSelfItem> ComInspectionItems;
	public String ComInspectTimesAll;
	private String Id;
	public String StoreName;
	private String MoreUrl;

	public List<CheckSelfTimes> getComInspectTimes() {
		return ComInspectTimes;
	}

	public void setComInspectTimes(List<CheckSelfTimes> comInspectTimes) {
		ComInspectTimes = comInspectTimes;
	}

	public List<CheckSelfItem> getComInspectionItems() {
		return ComInspectionItems;
	}


	public void setComInspectionItems(List<CheckSelfItem> comInspectionItems) {
		ComInspectionItems = comInspectionItems;
	}

	public String getComInspectTimesAll() {
		return ComInspectTimesAll;
	}

	public void setComInspectTimesAll(String comInspectTimesAll) {
		ComInspectTimesAll = comInspectTimesAll;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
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

}

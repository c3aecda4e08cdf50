/*
 * Serializable bean for one category: id, name, a series marker, a cover URL, a gold cost, a cost
 * type code and a count of free stories. No serialVersionUID is declared, so changing its fields
 * changes the computed one. That breaks reading of earlier serialized instances, MediaCategoryDTO
 * ones included.
 */
package com.ixririo.publiccomponent.entity;

import java.io.Serializable;

public class CategoryDTO implements Serializable {
	private String Id;
	private String Name;
	/**
	 * A String rather than a boolean, so callers compare text; no accepted values are checked
	 * here.
	 */
	private String IsSeries;
	private String CoverUrl;
	private long CostGold;
	private int CostType;
	private int FreeStoryCount;

	public String getCoverUrl() {
		return CoverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		CoverUrl = coverUrl;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getIsSeries() {
		return IsSeries;
	}

	public void setIsSeries(String isSeries) {
		IsSeries = isSeries;
	}

	public long getCostGold() {
		return CostGold;
	}

	public void setCostGold(long costGold) {
		CostGold = costGold;
	}

	public int getFreeStoryCount() {
		return FreeStoryCount;
	}

	public void setFreeStoryCount(int freeStoryCount) {
		FreeStoryCount = freeStoryCount;
	}

	public int getCostType() {
		return CostType;
	}

	public void setCostType(int costType) {
		CostType = costType;
	}

}

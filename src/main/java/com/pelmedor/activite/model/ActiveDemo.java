package com.pelmedor.activite.model;

/**
 * 活动列表的一项
 */
public class ActiveDemo {
	private String Id;
	private String RowId;
	private String ActType;
	private String ActTheme;
	private String ActCommodityCount;

	public String getId() {
		return Id;
	}

	public String getRowId() {
		return RowId;
	}

	public String getActType() {
		return ActType;
	}

	public String getActTheme() {
		return ActTheme;
	}

	public String getActCommodityCount() {
		return ActCommodityCount;
	}
}

package com.jh.templateinterface.model;

import java.io.Serializable;

/**
 * 栏目信息（菜单项extended中的json）
 */
public class PartDTO implements Serializable {
	private String PartId;
	private String ParentId;
	private String PartName;

	public String getPartId() {
		return PartId;
	}

	public String getParentId() {
		return ParentId;
	}

	public String getPartName() {
		return PartName;
	}
}

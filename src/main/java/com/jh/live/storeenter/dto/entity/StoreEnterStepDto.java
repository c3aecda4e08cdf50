package com.jh.live.storeenter.dto.entity;

/**
 * 入驻步骤：编码、id、布局 id、名称、状态（0 未填写，1 已填写，2、3 审核结果）与排序
 */
public class StoreEnterStepDto {
	private String code;
	private String id;
	private String cooperlayOutId;
	private String name;
	private int status;
	private int sort;

	public String getCode() {
		return code;
	}

	public String getId() {
		return id;
	}

	public String getCooperlayOutId() {
		return cooperlayOutId;
	}

	public String getName() {
		return name;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getSort() {
		return sort;
	}
}

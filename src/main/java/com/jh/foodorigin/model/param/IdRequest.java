package com.jh.foodorigin.model.param;

/**
 * 根据ID 获取对象
 */
public class IdRequest {
	/**
	 * Lower-case field names here, unlike the capitalized DTO fields, so the JSON keys differ in
	 * case too.
	 */
	private String id;

	private String enterPreiseType;// 企业类型1=餐饮，2=供应商，3=连锁总部，4=集采中心

	public IdRequest() {
		super();
	}

	public String getEnterPreiseType() {
		return enterPreiseType;
	}

	public void setEnterPreiseType(String enterPreiseType) {
		this.enterPreiseType = enterPreiseType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public IdRequest(String id, String enterPreiseType) {
		super();
		this.id = id;
		this.enterPreiseType = enterPreiseType;
	}

	/**
	 * Leaves enterPreiseType null.
	 */
	public IdRequest(String id) {
		super();
		this.id = id;
	}

}

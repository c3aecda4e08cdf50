package com.jh.foodorigin.model.param;

/**
 * 根据营业执照编号 获取对象
 */
public class IdRequest1 {
	/**
	 * Looks an enterprise up by licence number instead of by id; fields are lower-case, unlike the
	 * DTOs.
	 */
	private String licenceCode;

	private String enterPreiseType;// 企业类型1=餐饮，2=供应商，3=连锁总部，4=集采中心

	public IdRequest1() {
		super();
	}

	public String getEnterPreiseType() {
		return enterPreiseType;
	}

	public void setEnterPreiseType(String enterPreiseType) {
		this.enterPreiseType = enterPreiseType;
	}

	/**
	 * Both arguments are sent as given, with no check for null or empty values.
	 */
	public IdRequest1(String licenceCode, String enterPreiseType) {
		super();
		this.licenceCode = licenceCode;
		this.enterPreiseType = enterPreiseType;
	}

	public String getLicenceCode() {
		return licenceCode;
	}

	public void setLicenceCode(String licenceCode) {
		this.licenceCode = licenceCode;
	}

}

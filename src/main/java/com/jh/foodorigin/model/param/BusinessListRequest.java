package com.jh.foodorigin.model.param;

/**
 * 企业(生产商、供应商)列表, one page at a time; 企业类型 "0" asks for producers, "1" for suppliers.
 */
public class BusinessListRequest {
	private String Name;
	private String LicenceCode;
	private String PageIndex;
	private String PageSize;
	private String EnterPreiseType;

	public BusinessListRequest(String name, String licenceCode, String pageIndex, String pageSize, String enterPreiseType) {
		Name = name;
		LicenceCode = licenceCode;
		PageIndex = pageIndex;
		PageSize = pageSize;
		EnterPreiseType = enterPreiseType;
	}
}

package com.jh.foodorigin.model.param;

/**
 * 添加采购企业
 */
public class BusinessAddRequest {

	// {
	// "EnterPreiseType":
	// "企业类型1=餐饮，2=供应商，3=连锁总部，4=集采中心",
	// "Name": "企业名称",
	// "LicencePics": "营业执照Pid",
	// "PermitPics": "卫生许可证Pid",
	// "LicenceCode": "营业执照编号",
	// "SecurityPermitCode": "卫生许可证编号",
	// "OtherLicensePics":"其他证照的附件PIC"
	// }
	/**
	 * 企业类型1=餐饮，2=供应商，3=连锁总部，4=集采中心
	 */
	private String EnterPreiseType;
	/**
	 * 其他证照的附件PIC 
	 */
	private String OtherLicensePics;
	/**
	 * 营业执照编号
	 */
	private String LicenceCode;
	/**
	 * 企业名称
	 */
	private String Name;
	/**
	 * 卫生许可证编号
	 */
	private String SecurityPermitCode;
	/**
	 * 营业执照Pid
	 */
	private String LicencePics;
	/**
	 * 卫生许可证Pid
	 */
	private String PermitPics;
	

	/**
	 * Id is not in the request sample; it stays null unless set through setId.
	 */
	private String Id;

	public BusinessAddRequest() {
	}

	/**
	 * Leaves EnterPreiseType and Id unset; call setEnterPreiseType before sending, or the type is
	 * serialized as null.
	 */
	public BusinessAddRequest(String otherLicensePics, String licenceCode,
			String name, String securityPermitCode, String licencePics,
			String permitPics) {
		super();
		OtherLicensePics = otherLicensePics;
		LicenceCode = licenceCode;
		Name = name;
		SecurityPermitCode = securityPermitCode;
		LicencePics = licencePics;
		PermitPics = permitPics;
	}

	public String getEnterPreiseType() {
		return EnterPreiseType;
	}

	/**
	 * Expected values are "1" to "4" as listed above, passed as a string, not an int.
	 */
	public void setEnterPreiseType(String enterPreiseType) {
		EnterPreiseType = enterPreiseType;
	}

	public String getOtherLicensePics() {
		return OtherLicensePics;
	}

	/**
	 * Attachment picture ids for other licences; the format is whatever the service accepts.
	 */
	public void setOtherLicensePics(String otherLicensePics) {
		OtherLicensePics = otherLicensePics;
	}

	public String getLicenceCode() {
		return LicenceCode;
	}

	public void setLicenceCode(String licenceCode) {
		LicenceCode = licenceCode;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getSecurityPermitCode() {
		return SecurityPermitCode;
	}

	public void setSecurityPermitCode(String securityPermitCode) {
		SecurityPermitCode = securityPermitCode;
	}

	/**
	 * Picture id of the business licence upload, not the licence number itself.
	 */
	public String getLicencePics() {
		return LicencePics;
	}

	public void setLicencePics(String licencePics) {
		LicencePics = licencePics;
	}

	/**
	 * Picture id of the hygiene permit upload.
	 */
	public String getPermitPics() {
		return PermitPics;
	}

	public void setPermitPics(String permitPics) {
		PermitPics = permitPics;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}
}

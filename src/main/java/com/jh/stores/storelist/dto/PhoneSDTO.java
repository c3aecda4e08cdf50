package com.jh.stores.storelist.dto;

/**
 * 门店列表-门店电话
 * 
 */
public class PhoneSDTO {

	/**
	 * Field names start upper case, matching the keys of the serialized form.
	 */
	private String PhoneNumber;

	/**
	 * 返回PhoneNumber
	 * 
	 * @return the phoneNumber
	 */
	public String getPhoneNumber() {
		return PhoneNumber;
	}

	/**
	 * @param phoneNumber
	 *            the phoneNumber to set
	 */
	public void setPhoneNumber(String phoneNumber) {
		this.PhoneNumber = phoneNumber;
	}

}

package com.jh.editshare.task.dto.result;

import com.jh.editshare.task.dto.BaseDto;

/**
 * Business card section: the author's avatar, name, phone, WeChat number and QR code picture.
 */
public class ResultCardDto extends BaseDto {
	private String headUrl = "";
	private String userName = "";
	private String tel = "";
	private String wxNumber = "";
	private String qrCodeUrl = "";
	private boolean isShow = false;

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getWxNumber() {
		return wxNumber;
	}

	public void setWxNumber(String wxNumber) {
		this.wxNumber = wxNumber;
	}

	public String getQrCodeUrl() {
		return qrCodeUrl;
	}

	public void setQrCodeUrl(String qrCodeUrl) {
		this.qrCodeUrl = qrCodeUrl;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean show) {
		isShow = show;
	}
}

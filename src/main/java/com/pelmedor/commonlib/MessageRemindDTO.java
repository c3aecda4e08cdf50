package com.pelmedor.commonlib;

/**
 * Whether the reminders of one message business (code and name) are on.
 */
public class MessageRemindDTO {
	private String businessCode;
	private String businessName;
	private boolean businessStatus;

	public String getBusinessCode() {
		return businessCode;
	}

	public void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public boolean isBusinessStatus() {
		return businessStatus;
	}

	public void setBusinessStatus(boolean businessStatus) {
		this.businessStatus = businessStatus;
	}
}

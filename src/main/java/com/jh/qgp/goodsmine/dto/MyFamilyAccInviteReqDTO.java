package com.jh.qgp.goodsmine.dto;

public class MyFamilyAccInviteReqDTO {
	private String Account;
	private String BindAccount;
	private String BindHeadIcon;
	private String BindName;
	private int CancelDay;
	private String HeadIcon;
	private String Id;
	private String Name;
	private int State;
	private String UserId;

	public String getAccount() {
		return Account;
	}

	public void setAccount(String value) {
		this.Account = value;
	}

	public String getBindAccount() {
		return BindAccount;
	}

	public void setBindAccount(String value) {
		this.BindAccount = value;
	}

	public String getBindHeadIcon() {
		return BindHeadIcon;
	}

	public String getBindName() {
		return BindName;
	}

	public int getCancelDay() {
		return CancelDay;
	}

	public String getHeadIcon() {
		return HeadIcon;
	}

	public String getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	public int getState() {
		return State;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String value) {
		this.UserId = value;
	}
}

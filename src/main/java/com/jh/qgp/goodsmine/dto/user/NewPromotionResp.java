package com.jh.qgp.goodsmine.dto.user;

public class NewPromotionResp {
	private NewPromotionInfo Commodities;
	private String Message;
	private boolean Success;

	public NewPromotionInfo getCommodities() {
		return Commodities;
	}

	public void setCommodities(NewPromotionInfo value) {
		this.Commodities = value;
	}

	public void setMessage(String value) {
		this.Message = value;
	}

	public boolean isSuccess() {
		return Success;
	}

	public void setSuccess(boolean value) {
		this.Success = value;
	}
}

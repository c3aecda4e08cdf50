/*
 * Reports whether a purchase may go ahead, together with an error message, a flag for showing a
 * dialog and the goods name.
 */
package com.jh.qgp.goods.dto;

public class CompareRestultInfo {
	
	/**
	 * The accessors are isCanBuy and setCanBuy, which gives the bean property canBuy; both
	 * booleans start false.
	 */
	private boolean isCanBuy;
	private String errMsg;
	private boolean isShowDialog;
	private String goodsName;
	
	public boolean isCanBuy() {
		return isCanBuy;
	}
	public void setCanBuy(boolean isCanBuy) {
		this.isCanBuy = isCanBuy;
	}
	public String getErrMsg() {
		return errMsg;
	}
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}
	public boolean isShowDialog() {
		return isShowDialog;
	}
	public void setShowDialog(boolean isShowDialog) {
		this.isShowDialog = isShowDialog;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	
}

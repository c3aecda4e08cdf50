package com.jh.qgp.goodsmine.event;

import com.jh.qgp.base.BaseQGPEvent;
import com.jh.qgp.contacts.ActionModeEnum;

public class MyCollectGoodsEvent extends BaseQGPEvent {
	private ActionModeEnum actionMode;
	private boolean downIssuccess;
	private String errorMSG;
	private int eventFlag;

	public ActionModeEnum getActionMode() {
		return actionMode;
	}

	public void setActionMode(ActionModeEnum value) {
		this.actionMode = value;
	}

	public boolean getDownIssuccess() {
		return downIssuccess;
	}

	public void setDownIssuccess(boolean value) {
		this.downIssuccess = value;
	}

	public String getErrorMSG() {
		return errorMSG;
	}

	public void setErrorMSG(String value) {
		this.errorMSG = value;
	}

	public int getEventFlag() {
		return eventFlag;
	}

	public void setEventFlag(int value) {
		this.eventFlag = value;
	}
}

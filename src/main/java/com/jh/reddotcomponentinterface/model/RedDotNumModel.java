package com.jh.reddotcomponentinterface.model;

/**
 * 红点数字；hideNum 为 true 时只显示圆点不显示数字
 */
public class RedDotNumModel {
	private int num;
	private boolean hideNum;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public boolean isHideNum() {
		return hideNum;
	}

	public void setHideNum(boolean hideNum) {
		this.hideNum = hideNum;
	}
}

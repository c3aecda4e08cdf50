package com.jh.precisecontrolinterface.event;

/**
 * 门店详情中切换到某个功能，type 为功能类型，tag 为门店id
 */
public class GoToTabEvent {
	private String tag;
	private int type;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}

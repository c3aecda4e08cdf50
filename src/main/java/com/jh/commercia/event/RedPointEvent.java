package com.jh.commercia.event;

/**
 * 栏目有新消息时发出，partId 为栏目id，num 为红点数量
 */
public class RedPointEvent {
	private String partId;
	private int num;

	public RedPointEvent(String partId, int num) {
		this.partId = partId;
		this.num = num;
	}

	public String getPartId() {
		return partId;
	}

	public void setPartId(String partId) {
		this.partId = partId;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}

package com.jh.news.usercenter.model;

/**
 * A merged push: how many comments or praises arrived since the last notice.
 */
public class MessageMerge {
	private int Num;

	public int getNum() {
		return Num;
	}

	public void setNum(int num) {
		Num = num;
	}
}

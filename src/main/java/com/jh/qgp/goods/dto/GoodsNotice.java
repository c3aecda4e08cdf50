package com.jh.qgp.goods.dto;

/**
 * A goods' arrival notice: State 0 may be set, 3 is set, 4 sold out; Content is the button's text.
 */
public class GoodsNotice {
	private int State;
	private String Content;

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}
}

package com.jh.ui.model;

/**
 * 标题栏子控件的左右边距
 */
public class ChildModel {
	private int marginLeft;
	private int marginRight;

	public int getMarginLeft() {
		return marginLeft;
	}

	public void setMarginLeft(int marginLeft) {
		this.marginLeft = marginLeft;
	}

	public int getMarginRight() {
		return marginRight;
	}

	public void setMarginRight(int marginRight) {
		this.marginRight = marginRight;
	}
}

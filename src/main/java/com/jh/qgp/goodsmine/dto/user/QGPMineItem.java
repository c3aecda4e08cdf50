/*
 * Models one list row: an int left text id, right-side text, an icon given either by int id or by
 * URL, and int flags where 1 means show and 0 means hide. The two short constructors forward to
 * the three-argument one. None of them sets the flags, so every flag starts at 0 until its setter
 * is called.
 */
package com.jh.qgp.goodsmine.dto.user;

/**
 * 个人中心
 * 列表项
 *
 */
public class QGPMineItem {
	private int leftTextId;
	private String rightText;
	private int rightIconId;
	//是否显示右侧文字    1显示  0不显示
	private int is_showRightText;
	//是否显示右侧imageview icon    1显示  0不显示
	private int is_showRightIcon;
	/**
	 * An int flag like the two above; it stays 0 until setIs_headlayout is called.
	 */
	private int is_headlayout;
	//右边显示  的图片
	private String rightIconUrl;
	
	public String getRightIconUrl() {
		return rightIconUrl;
	}
	public void setRightIconUrl(String rightIconUrl) {
		this.rightIconUrl = rightIconUrl;
	}
	public int getLeftTextId() {
		return leftTextId;
	}
	public void setLeftTextId(int leftTextId) {
		this.leftTextId = leftTextId;
	}
	public String getRightText() {
		return rightText;
	}
	public void setRightText(String rightText) {
		this.rightText = rightText;
	}
	public int getRightIconId() {
		return rightIconId;
	}
	public void setRightIconId(int rightIconId) {
		this.rightIconId = rightIconId;
	}
	
	public QGPMineItem(int leftTextId, int rightIconId) {
		// With only an icon given, the right text becomes the empty string, so getRightText
		// returns "" rather than null.
		this(leftTextId, "", rightIconId);
	}
	
	public QGPMineItem(int leftTextId, String rightText){
		this(leftTextId, rightText, -1);
	}
	
	public QGPMineItem(int leftTextId, String rightText, int rightIconId) {
		this.leftTextId = leftTextId;
		this.rightText = rightText;
		this.rightIconId = rightIconId;
	}

	public int getIs_showRightText() {
		return is_showRightText;
	}

	public void setIs_showRightText(int is_showRightText) {
		this.is_showRightText = is_showRightText;
	}

	public int getIs_showRightIcon() {
		return is_showRightIcon;
	}

	public void setIs_showRightIcon(int is_showRightIcon) {
		this.is_showRightIcon = is_showRightIcon;
	}

	public int getIs_headlayout() {
		return is_headlayout;
	}

	public void setIs_headlayout(int is_headlayout) {
		this.is_headlayout = is_headlayout;
	}
	
}

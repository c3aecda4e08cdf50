package com.jh.webviewinterface.event;

/**
 * 设置网页标题栏某部分的显示：pos 1 返回按钮，2 左侧关闭，3 标题，4 右侧关闭，5 右侧按钮区，6 整个标题栏；show 取 View.VISIBLE / View.GONE
 */
public class ShowJHWebViewTitleEvent {
	private int pos;
	private int show;

	public ShowJHWebViewTitleEvent(int pos, int show) {
		this.pos = pos;
		this.show = show;
	}

	public int getPos() {
		return pos;
	}

	public int getShow() {
		return show;
	}
}

package com.jh.templateinterface.event;

/**
 * 显示或隐藏主界面的底部菜单
 */
public class BottomStateEvent {
	private boolean show;

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}
}

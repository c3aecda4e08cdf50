package com.jh.mcshellComponentInterface.event;

/**
 * 底部菜单重绘时通知壳组件，home 为是否是默认加载的首页
 */
public class ReDrawEvent {
	private boolean home;

	public boolean isHome() {
		return home;
	}

	public void setHome(boolean home) {
		this.home = home;
	}
}

package com.jh.templateinterface.event;

/**
 * 布局和菜单文件下载完成
 */
public class OnLayoutAndMenuEvent {
	private Boolean flag;
	private String version;

	public OnLayoutAndMenuEvent(String msg, int tag) {
	}

	public Boolean getFlag() {
		return flag;
	}

	public void setFlag(Boolean flag) {
		this.flag = flag;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}

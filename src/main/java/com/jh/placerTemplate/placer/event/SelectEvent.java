package com.jh.placerTemplate.placer.event;

/**
 * 选中底部菜单项
 */
public class SelectEvent {
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}

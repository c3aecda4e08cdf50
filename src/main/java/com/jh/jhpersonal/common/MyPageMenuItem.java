/*
 * Menu item read from the personal page XML, adding an isRed flag to the inherited fields.
 */
package com.jh.jhpersonal.common;

import com.jh.templateinterface.model.SonMenuItem;

/**
 * 个人主页加载xml的item 文件实体
 * 
 * */
public class MyPageMenuItem extends SonMenuItem{
	
	private boolean isRed;
	
	public boolean isRed() {
		return isRed;
	}

	public void setRed(boolean isRed) {
		this.isRed = isRed;
	}
}

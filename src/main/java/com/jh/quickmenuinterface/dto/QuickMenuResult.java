package com.jh.quickmenuinterface.dto;

import java.util.List;

/**
 * 悬浮菜单的返回：是否显示及菜单项
 */
public class QuickMenuResult {
	private boolean IsSuccess;
	private String Message;
	private boolean IsShow;
	private List<QuickMenuItem> MenuList;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.IsSuccess = isSuccess;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		this.Message = message;
	}

	public boolean isIsShow() {
		return IsShow;
	}

	public void setIsShow(boolean isShow) {
		this.IsShow = isShow;
	}

	public List<QuickMenuItem> getMenuList() {
		return MenuList;
	}

	public void setMenuList(List<QuickMenuItem> menuList) {
		this.MenuList = menuList;
	}
}

package com.jh.menu.view.linear;

/**
 * 菜单红点的监听
 */
public interface INotifyRedPoint {
	void notifyPress(String id);
}

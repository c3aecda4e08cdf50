package com.jh.startpageInterface.interfaces;

/**
 * 组件的启动页面
 */
public interface IOpenInterface {
	Class<?> getStartActivity();
}

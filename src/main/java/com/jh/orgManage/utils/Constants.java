package com.jh.orgManage.utils;

/**
 * 静态常量类
 */
public class Constants {
	/**
	 * 是否处于管理模式
	 */
	public static boolean managing = false;
	/**
	 * 成功
	 */
	public static final int SUCCESS = 0;

	/**
	 * 失败
	 */
	public static final int FAIL = 1;

	/**
	 * 通知
	 */
	public static final int NOTIFY = 2;
	

}

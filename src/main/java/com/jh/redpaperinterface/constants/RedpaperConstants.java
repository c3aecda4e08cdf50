package com.jh.redpaperinterface.constants;

public class RedpaperConstants {
	// 红包组件名称
	public static final String REDPAPERCOMPONENTNAME = "redpaper";
}

package com.jh.mypersonalpagerinterface.entry;

public class MyPagerConstants {
	// 个人主页组件名称
	public static final String COMPONENTNAME = "mypersonalpager";
}

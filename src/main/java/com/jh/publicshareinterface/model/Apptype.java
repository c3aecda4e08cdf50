package com.jh.publicshareinterface.model;

/**
 * 分享时带上的应用类型，由应用启动时设置
 */
public class Apptype {
	private static int apptype;

	public static int getApptype() {
		return apptype;
	}

	public static void setApptype(int type) {
		apptype = type;
	}
}

/*
 * Holds two fixed string keys: a component name and a shop-home appid key.
 */
package com.jh.qgp.qgppubliccomponentinterface.constants;

public class QGPPublicConstants {
	/** 拼拼在公共组件中的组件名称*/
	public static final String COMPONENTNAME = "qgppubliccomponent";
	/**拼拼店铺首页的appid */
	public static final String SHOPHOME_APPID = "shophome_appid";
}

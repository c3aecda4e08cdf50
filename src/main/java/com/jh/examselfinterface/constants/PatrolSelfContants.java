/*
 * Shared string keys: the isCanEdit flag name, a component name, and storeId.
 */
package com.jh.examselfinterface.constants;

public class PatrolSelfContants {
	public static String ISCANEDIT = "isCanEdit";
	public static String FOODSORIGINCOMPONENTNAME = "JH_PatrolSelf";
	public static String STORE_ID = "storeId";
}

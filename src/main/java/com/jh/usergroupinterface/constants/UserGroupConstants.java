/*
 * Holds the fixed name string for the user group component.
 */
package com.jh.usergroupinterface.constants;

public class UserGroupConstants {
	/** 家人组件名称*/
	public static final String USERGROUPCOMPONENT="usergroup";
}

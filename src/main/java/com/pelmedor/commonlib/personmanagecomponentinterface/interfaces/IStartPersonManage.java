/*
 * Declares the interface name and the single call that opens the person-management activity.
 */
package com.pelmedor.commonlib.personmanagecomponentinterface.interfaces;

public interface IStartPersonManage {
	public static final String InterfaceName = "IStartPersonManage";
	
	/**
	 * 开启个人管理activity
	 */
	public void startPersonManageActivity();
}

package com.jh.organizationinterface.interfaces;

/**
 * 组织选择框关闭时回调
 */
public interface OrganizationDisCallBack {

	public void onDismiss(boolean status);
}

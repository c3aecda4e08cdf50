package com.jh.orgManageInterface.interfaces;

import android.content.Context;

/**
 * 打开组织管理
 */
public interface IOpen {
	void startOrgManage(Context context, String orgId, String storeName);
}

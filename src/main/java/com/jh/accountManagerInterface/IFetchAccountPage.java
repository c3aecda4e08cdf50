package com.jh.accountManagerInterface;

import android.content.Context;

/**
 * 打开账号管理页面
 */
public interface IFetchAccountPage {
	void fetchAccountPage(Context context);
}

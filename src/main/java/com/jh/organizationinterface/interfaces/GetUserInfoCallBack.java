package com.jh.organizationinterface.interfaces;

import com.jh.organizationinterface.data.UsserInfoMessage;

/**
 * 批量获取用户信息的回调
 */
public interface GetUserInfoCallBack {
	void success(UsserInfoMessage obj);

	void fail(String errMsg);
}

package com.jh.authoritycomponentinterface.callback;

import java.util.List;

/**
 * 获取用户所在权限组的结果
 */
public interface IGetUserGroupDataCallback<T> {

	public void onSucess(List<T> groupIds);

	public void onFail();
}

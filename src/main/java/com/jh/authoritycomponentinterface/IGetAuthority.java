package com.jh.authoritycomponentinterface;

import android.content.Context;

import com.jh.authoritycomponentinterface.callback.IGetAuthorityCallBack;

import java.util.List;

/**
 * 权限组件对外接口，key 选择具体的权限实现（如 "PlacerAuthority"）。
 * getAuthority 返回 0:无权限，1:有权限，2:权限加载中。
 */
public interface IGetAuthority {

	public <T> void initAuthority(String key, IGetAuthorityCallBack<T> callBack);

	public <T> int getAuthority(String json, String key, IGetAuthorityCallBack<T> callBack);

	public <T> List<T> getAuthorityIds(String key, IGetAuthorityCallBack<T> callBack);

	/**
	 * 按权限值提示，有权限时返回 true
	 */
	public boolean showToast(Context context, String key, int value, String msg);
}

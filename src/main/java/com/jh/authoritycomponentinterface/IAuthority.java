package com.jh.authoritycomponentinterface;

import android.content.Context;

import com.jh.authoritycomponentinterface.callback.IGetAuthorityCallBack;

import java.util.List;

/**
 * One kind of permission (such as PlacerAuthority) that IGetAuthority picks by key.
 * getAuthority returns 0: no permission, 1: permission, 2: loading.
 */
public interface IAuthority {

	public <T> void initAuthority(IGetAuthorityCallBack<T> callBack);

	public <T> int getAuthority(String json, IGetAuthorityCallBack<T> callBack);

	public <T> List<T> getAuthorityIds(IGetAuthorityCallBack<T> callBack);

	public boolean showToast(Context context, int value, String msg);
}

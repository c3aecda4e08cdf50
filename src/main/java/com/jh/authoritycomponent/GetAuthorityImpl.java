package com.jh.authoritycomponent;

import android.content.Context;

import com.jh.authoritycomponent.placer.PlacerAuthority;
import com.jh.authoritycomponentinterface.IAuthority;
import com.jh.authoritycomponentinterface.IGetAuthority;
import com.jh.authoritycomponentinterface.callback.IGetAuthorityCallBack;

import java.util.List;

/**
 * The authority component's entry: the key names the permission kind; "PlacerAuthority" is the
 * only one, and any other key is treated as it.
 */
public class GetAuthorityImpl implements IGetAuthority {

	private IAuthority get(String key) {
		return PlacerAuthority.getInstance();
	}

	@Override
	public <T> void initAuthority(String key, IGetAuthorityCallBack<T> callBack) {
		get(key).initAuthority(callBack);
	}

	@Override
	public <T> int getAuthority(String json, String key, IGetAuthorityCallBack<T> callBack) {
		return get(key).getAuthority(json, callBack);
	}

	@Override
	public <T> List<T> getAuthorityIds(String key, IGetAuthorityCallBack<T> callBack) {
		return get(key).getAuthorityIds(callBack);
	}

	@Override
	public boolean showToast(Context context, String key, int value, String msg) {
		return get(key).showToast(context, value, msg);
	}
}

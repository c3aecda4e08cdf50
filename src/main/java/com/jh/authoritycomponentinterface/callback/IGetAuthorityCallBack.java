package com.jh.authoritycomponentinterface.callback;

import java.util.List;

public interface IGetAuthorityCallBack<T> {

	public void onSucess(List<T> groupIds);

	public void onFail();
}

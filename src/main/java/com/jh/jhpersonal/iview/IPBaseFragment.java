/*
 * View contract the base presenter uses to pass on login, logout and user-info load results to the
 * fragment.
 */
package com.jh.jhpersonal.iview;

import com.jh.jhpersonal.base.interfaces.IBaseViewCallback;

public interface IPBaseFragment extends IBaseViewCallback {
	
	public void login(String userId, boolean isCancel);

	public void logout(String userId);
	
	public void initUserInfoSuccess();

	public void initUserInfoError(String errorMessage);

}

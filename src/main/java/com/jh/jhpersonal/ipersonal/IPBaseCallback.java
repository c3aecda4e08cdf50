/*
 * Lets the base model report to its presenter whether loading the user's info succeeded or failed,
 * with the error text.
 */
package com.jh.jhpersonal.ipersonal;

import com.jh.jhpersonal.base.interfaces.IBasePresenterCallback;

public interface IPBaseCallback extends IBasePresenterCallback {
	
	public void initUserInfoSuccess();

	public void initUserInfoError(String errorMessage);


}

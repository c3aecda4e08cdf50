/*
 * Standalone callback, extending no base, that delivers GetCustomStoreRes or an error with an
 * isNetWork flag.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.tasks.dtos.results.GetCustomStoreRes;

public interface ICustomStoreBaseInfo {

    public void getStoreBaseInfoSuccessed(GetCustomStoreRes result);
	public void getStoreBaseInfoFailed(String err, boolean isNetWork);
}

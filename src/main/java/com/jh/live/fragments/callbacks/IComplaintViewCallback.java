/*
 * View callback for submitting a complaint; success carries no data, failure an error and a flag.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;

public interface IComplaintViewCallback extends IBaseViewCallback{
	public void submitComplaintSuccessed();
	public void submitComplaintFailed(String err, boolean isNetworkErr);
}

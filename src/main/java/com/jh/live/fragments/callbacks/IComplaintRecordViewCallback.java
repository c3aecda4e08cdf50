/*
 * View callback receiving ResComplaintRecordDto with an isLoadMore flag on success, or an error
 * with isNetworkErr on failure.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResComplaintRecordDto;

public interface IComplaintRecordViewCallback  extends IBaseViewCallback {
	public void requestRecordSuccessed(ResComplaintRecordDto dto, boolean isLoadMore);
	public void requestRecordFailed(String err, boolean isNetworkErr);
}

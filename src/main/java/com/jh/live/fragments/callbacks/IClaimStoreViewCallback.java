/*
 * View callback with success and failure pairs for a claim status request, answered by
 * ResBusinessLicenseDto, and a claim info request, answered by ResClaimInfoDto; failures carry an
 * error and isNetworkErr.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.storeenter.dto.resp.ResBusinessLicenseDto;
import com.jh.live.tasks.dtos.results.ResClaimInfoDto;

public interface IClaimStoreViewCallback  extends IBaseViewCallback {
	public void requestClaimStatusSuccessed(ResBusinessLicenseDto dto);
	public void requestClaimStatusFailed(String err, boolean isNetworkErr);
	public void requestClaimInfoSuccessed(ResClaimInfoDto infoDtos);
	public void requestClaimInfoFailed(String err, boolean isNetworkErr);
}

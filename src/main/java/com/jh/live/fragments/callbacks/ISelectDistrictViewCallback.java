/*
 * Callback for district selection that receives district info on success, or a message and a
 * network-error flag on failure.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResDistrictInfoDto;

public interface ISelectDistrictViewCallback extends IBaseViewCallback {

	void failed(String msg, boolean isNetError);

	void successed(ResDistrictInfoDto districtInfo);

}

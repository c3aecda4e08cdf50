/*
 * Callbacks for the business-license step: fetching license info yields a
 * ResBusinessLicenseInfoDto, while submitting a license yields a ResBusinessLicenseDto; both
 * failure methods carry a message and a no-network flag.
 */
package com.jh.live.storeenter.presenter.callback;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.storeenter.dto.resp.ResBusinessLicenseDto;
import com.jh.live.storeenter.dto.resp.ResBusinessLicenseInfoDto;

public interface ISubmitBusinessLicenseCallback extends IBasePresenterCallback {

    void requestLicenseSuccessed(ResBusinessLicenseInfoDto result);

    void requestLicenseFailed(String errorMessage, boolean isNoNetWork);

    void submitLicenseSuccessed(ResBusinessLicenseDto result);

    void submitLicenseFailed(String errorMessage, boolean isNoNetWork);
}

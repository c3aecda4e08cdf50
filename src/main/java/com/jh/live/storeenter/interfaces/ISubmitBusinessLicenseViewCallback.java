/*
 * Callback for the business-licence screen, extending IBaseViewCallback, with one success and
 * failure pair for requesting licence info and one for submitting it.
 */
package com.jh.live.storeenter.interfaces;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.storeenter.dto.resp.ResBusinessLicenseDto;
import com.jh.live.storeenter.dto.resp.ResBusinessLicenseInfoDto;

public interface ISubmitBusinessLicenseViewCallback extends IBaseViewCallback {

    void requestLicenseSuccessed(ResBusinessLicenseInfoDto result);
    void requestLicenseFailed(String msg,boolean isNetReq);

    /**
     * On success the submit returns a ResBusinessLicenseDto, the same type that
     * ISubmitAuditViewCallback receives.
     */
    void submitLicenseSuccessed(ResBusinessLicenseDto result);
    void submitLicenseFailed(String msg,boolean isNetReq);
}

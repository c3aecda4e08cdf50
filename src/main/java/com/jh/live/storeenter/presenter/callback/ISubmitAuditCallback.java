/*
 * Callback for submitting for audit, with the license response DTO on success or a message and
 * no-network flag on failure.
 */
package com.jh.live.storeenter.presenter.callback;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.storeenter.dto.resp.ResBusinessLicenseDto;

public interface ISubmitAuditCallback extends IBasePresenterCallback {
    void submitAuditSuccessed(ResBusinessLicenseDto resBusinessLicenseDto);

    void submitAuditFailed(String errorMessage, boolean isNoNetWork);
}

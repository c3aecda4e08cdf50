/*
 * Callback for submitting for audit, extending IBaseViewCallback: success delivers a
 * ResBusinessLicenseDto, and failure delivers a message and an isNetReq flag.
 */
package com.jh.live.storeenter.interfaces;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.storeenter.dto.resp.ResBusinessLicenseDto;

public interface ISubmitAuditViewCallback extends IBaseViewCallback {
    void submitAuditSuccessed(ResBusinessLicenseDto result);
    void submitAuditFailed(String msg,boolean isNetReq);
}

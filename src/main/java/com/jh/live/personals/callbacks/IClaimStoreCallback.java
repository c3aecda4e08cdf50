/*
 * Receives the outcomes of two requests, claim info as ResClaimInfoDto and claim status as
 * ResBusinessLicenseDto, each paired with a failure hook taking a message and a flag.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.storeenter.dto.resp.ResBusinessLicenseDto;
import com.jh.live.tasks.dtos.results.ResClaimInfoDto;

public interface IClaimStoreCallback extends IBasePresenterCallback {

    void requestClaimInfoSuccessed(ResClaimInfoDto res);
    void requestClaimInfoFailed(String msgerror, boolean isSye);

    void requestClaimStatusSuccessed(ResBusinessLicenseDto res);
    void requestClaimStatusFailed(String msgerror, boolean isSye);

}

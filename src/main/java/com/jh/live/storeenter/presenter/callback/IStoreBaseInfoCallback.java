/*
 * Callbacks for store base-info work: loading the business base info, submitting it, loading
 * community data by location, and a street-info lookup whose success carries no data.
 */
package com.jh.live.storeenter.presenter.callback;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.storeenter.dto.resp.GetCommunityByLocationIdRes;
import com.jh.live.storeenter.dto.resp.ResApplyCommentDto;
import com.jh.live.storeenter.dto.resp.ResBusniessBaseInfo;

public interface IStoreBaseInfoCallback extends IBasePresenterCallback {

    void successed(ResBusniessBaseInfo result);

    void failed(String errorMessage, boolean isNoNetWork);

    void submitSuccessed(ResApplyCommentDto result);

    void submitFailed(String errorMessage, boolean isNoNetWork);
    void getCommunityDataSuccess(GetCommunityByLocationIdRes result);

    void getCommunityDataFail(String errorMessage, boolean isNoNetWork);

    /**
     * Takes no result object, so the receiver learns only that the lookup succeeded.
     */
    void getStreetInfoSuccess();

    void getStreetInfoFail(String errorMessage, boolean isNoNetWork);
}

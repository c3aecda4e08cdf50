/*
 * Callback for the store base-info screen, extending IBaseViewCallback. It has success and failure
 * pairs for loading the base info, submitting it, fetching a community by location, fetching
 * street info and fetching operate types. Each failure method carries a message and an isNetReq
 * flag.
 */
package com.jh.live.storeenter.interfaces;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.storeenter.dto.resp.GetCommunityByLocationIdRes;
import com.jh.live.storeenter.dto.resp.ResApplyCommentDto;
import com.jh.live.storeenter.dto.resp.ResBusniessBaseInfo;
import com.jh.live.storeenter.dto.resp.StoreBaseInfoOprateRes;

public interface IStoreBaseInfoViewCallback  extends IBaseViewCallback {
    void successed(ResBusniessBaseInfo resBusniessBaseInfo);

    void failed(String msg,boolean isNetReq);

    void submitFailed(String msg,boolean isNetReq);

    void submitSuccessed(ResApplyCommentDto resApplyCommentDto);

    void getCommunitySuccess(GetCommunityByLocationIdRes getCommunityByLocationIdRes);

    void getCommunityFail(String msg,boolean isNetReq);

    void getStreetInfoFail(String msg,boolean isNetReq);

    /**
     * Unlike the other success methods here, this one carries no response data.
     */
    void getStreetInfoSuccess();

    void getOperateTypeSuccess(StoreBaseInfoOprateRes storeBaseInfoOprateRes);

    void getOperateTypeFail(String msg,boolean isNetReq);

}

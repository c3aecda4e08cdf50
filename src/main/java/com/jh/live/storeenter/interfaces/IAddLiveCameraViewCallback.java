/*
 * Callback that a view implements to receive the results of the camera-adding screen's requests:
 * submitting an EZive token, store binding, the EZive token and device list, camera submission,
 * DVR aisle data, live titles and module info. Most requests have a success method that takes a
 * response DTO and a failure method that takes a message and an isNetReq flag.
 * submitEZiveTokenSuccessed has no failure counterpart in this interface. Implementers must also
 * supply the methods of IBaseViewCallback.
 */
package com.jh.live.storeenter.interfaces;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.storeenter.dto.entity.ResStoreIdDto;
import com.jh.live.storeenter.dto.resp.GetModuleInfoRes;
import com.jh.live.storeenter.dto.resp.ResApplyCommentDto;
import com.jh.live.tasks.dtos.results.ResEZiveDeviceDto;
import com.jh.live.tasks.dtos.results.ResEZiveTokenDto;
import com.jh.live.tasks.dtos.results.ResLiveBoxChannel;
import com.jh.live.tasks.dtos.results.ResLiveTitleInfos;
import com.jh.live.tasks.dtos.results.ResStoreBindingDto;

public interface IAddLiveCameraViewCallback extends IBaseViewCallback {
    void submitEZiveTokenSuccessed(ResStoreIdDto resStoreIdDto);

    void getStoreBindingSuccessed(ResStoreBindingDto resStoreBindingDto);

    void getStoreBindingFailed(String msg, boolean isNetReq);

    void getEZiveTokenSuccessed(ResEZiveTokenDto resEZiveTokenDto);

    void getEZiveTokenFailed(String msg, boolean isNetReq);

    void getEZiveListSuccessed(ResEZiveDeviceDto resEZiveDeviceDto);

    void getEZiveListFailed(String msg, boolean isNetReq);

    void submitCameraFailed(String msg, boolean isNetReq);

    void submitCameraSuccessed(ResApplyCommentDto resApplyCommentDto);

    void getDVRAisleDataSuccessed(ResLiveBoxChannel resLiveBoxChannel);

    void getDVRAisleDataFailed(String msg, boolean isNetReq);

    void getLiveTitleFailed(String msg, boolean isNetReq);

    void getLiveTitleSuccessed(ResLiveTitleInfos dto);

    /**
     * Named with Fail rather than Failed, unlike the other failure methods in this interface.
     */
    void getModuleInfoFail(String msg, boolean isNetReq);

    void getModuleInfoSuccessed(GetModuleInfoRes dto);
}

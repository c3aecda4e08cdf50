/*
 * Declares the results a presenter reports back while a live camera is being added: submitting the
 * camera, loading live titles, DVR channel data, the EZive device list and token, module info and
 * store binding. Most requests have a success method that takes the parsed response DTO and a
 * failure method that takes an error message and a flag that is true when no network was
 * available.
 */
package com.jh.live.storeenter.presenter.callback;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.storeenter.dto.entity.ResStoreIdDto;
import com.jh.live.storeenter.dto.resp.GetModuleInfoRes;
import com.jh.live.storeenter.dto.resp.ResApplyCommentDto;
import com.jh.live.tasks.dtos.results.ResEZiveDeviceDto;
import com.jh.live.tasks.dtos.results.ResEZiveTokenDto;
import com.jh.live.tasks.dtos.results.ResLiveBoxChannel;
import com.jh.live.tasks.dtos.results.ResLiveTitleInfos;
import com.jh.live.tasks.dtos.results.ResStoreBindingDto;

public interface IAddLiveCameraCallback extends IBasePresenterCallback {

    void submitCameraSuccessed(ResApplyCommentDto resApplyCommentDto);

    /**
     * isNoNetWork marks a failure caused by a missing connection rather than by the request
     * itself; the error text arrives separately in errorMessage.
     */
    void submitCameraFailed(String errorMessage, boolean isNoNetWork);

    void getLiveTitleSuccessed(ResLiveTitleInfos resLiveTitleInfos);

    void getLiveTitleFailed(String errorMessage, boolean isNoNetWork);

    void getDVRAisleDataSuccessed(ResLiveBoxChannel resLiveBoxChannel);

    void getDVRAisleDataFailed(String errorMessage, boolean isNoNetWork);

    void getEZiveListSuccessed(ResEZiveDeviceDto resEZiveDeviceDto);

    void getEZiveListFailed(String errorMessage, boolean isNoNetWork);

    void getEZiveTokenSuccessed(ResEZiveTokenDto resEZiveTokenDto);

    void getEZiveTokenFailed(String errorMessage, boolean isNoNetWork);

    void getModuleInfoSuccess(GetModuleInfoRes getModules);

    /**
     * The parameters are named errMsg and isNetError, but the method has the same
     * message-plus-network-flag shape as the other failure methods.
     */
    void getModuleInfoFail(String errMsg, boolean isNetError);

    void getStoreBindingSuccessed(ResStoreBindingDto resStoreBindingDto);

    void getStoreBindingFailed(String errorMessage, boolean isNoNetWork);

    void submitEZiveTokenSuccessed(ResStoreIdDto resStoreIdDto);


}

/*
 * Fetches the comment list for one live broadcast and hands the list to the presenter's
 * ILiveCommentCallback. The live id and app id must be set before getLiveComment, because the
 * request's initRequest reads them to fill the business id and app id. mData and storeName are
 * only stored and returned here.
 */
package com.jh.live.models;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.ILiveCommentCallback;
import com.jh.live.tasks.GetLiveCommentListTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.RequestLiveCommentDto;
import com.jh.live.tasks.dtos.results.ResExtInfosDto;
import com.jh.live.tasks.dtos.results.ResultLiveCommentDto;

public class LiveCommentModel extends BaseModel {

    /**
     * mLiveId is sent as the request's business id.
     */
    private String mLiveId, appId;
    private ILiveCommentCallback mCallback;
    private ResExtInfosDto mData;
    private String storeName;

    public LiveCommentModel(IBasePresenterCallback pCallback) {
        super(pCallback);
    }

    @Override
    public void getPresenterCallback() {
        // The presenter callback must implement ILiveCommentCallback, or this cast throws
        // ClassCastException.
        mCallback = (ILiveCommentCallback) mBasePresenterCallback;
    }

    public String getmLiveId() {
        return mLiveId;
    }

    public void setmLiveId(String mLiveId) {
        this.mLiveId = mLiveId;
    }

    public ResExtInfosDto getmData() {
        return mData;
    }

    public void setmData(ResExtInfosDto mData) {
        this.mData = mData;
    }
    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void getLiveComment() {
        GetLiveCommentListTask task = new GetLiveCommentListTask(AppSystem.getInstance().getContext(), new ICallBack<ResultLiveCommentDto>() {

            @Override
            public void success(ResultLiveCommentDto obj) {
                if (mCallback != null) {
                    // The comment list is unwrapped from the response content. A null response or
                    // null content is reported as a null list.
                    if (obj != null&&obj.getContent()!=null) {
                        mCallback.getLiveCommentSuccessed(obj.getContent().getCommentLists());
                    } else {
                        mCallback.getLiveCommentSuccessed(null);
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // Failures are forwarded unchanged with their no-network flag.
                if (mCallback != null) {
                    mCallback.getLiveCommentFailed(errMsg, isNoNetWork);
                }
            }
        }) {
            @Override
            public RequestLiveCommentDto initRequest() {
                RequestLiveCommentDto dto = new RequestLiveCommentDto();
                dto.setBusinessId(mLiveId);
                dto.setAppId(appId);
                return dto;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    public void setStoreName(String storeName){
        this.storeName=storeName;
    }

    public String getStoreName(){
        return  storeName;
    }
}

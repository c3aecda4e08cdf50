/*
 * Submits a complaint about a store comment and reports the outcome to an IComplaintCallback. The
 * constructor creates the shared request sub-object with the current app id, and callers can reach
 * it through the getter and setter. submitComplaint adds the typed content, and the task's
 * initRequest fills in the user id and name when the request is built. Empty input is rejected
 * locally, without queuing a task.
 */
package com.jh.live.models;

import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.IComplaintCallback;
import com.jh.live.tasks.LiveStoreCommentComplaintTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqLiveCommentComplaintDto;
import com.jh.live.tasks.dtos.requests.ReqLiveCommentComplaintSubDto;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.UserInfoController;

public class ComplaintModel extends BaseModel{
    private IComplaintCallback mCallback;
    /**
     * Reused across submissions, so fields set on it by a caller or by an earlier submission stay
     * until they are overwritten.
     */
    private ReqLiveCommentComplaintSubDto mReqSubDto;
    public ComplaintModel(IBasePresenterCallback pCallback) {
        super(pCallback);
        mReqSubDto = new ReqLiveCommentComplaintSubDto();
        mReqSubDto.setAppId(AppSystem.getInstance().getAppId());
    }

    @Override
    public void getPresenterCallback() {
        mCallback = (IComplaintCallback) mBasePresenterCallback;
    }

    public ReqLiveCommentComplaintSubDto getmReqSubDto() {
        return mReqSubDto;
    }

    public void setmReqSubDto(ReqLiveCommentComplaintSubDto mReqSubDto) {
        this.mReqSubDto = mReqSubDto;
    }

    //投诉
    public void submitComplaint(String content){
        // Text made only of whitespace counts as empty. Text that passes is stored untrimmed.
        if (TextUtils.isEmpty(content.trim())){
            if (mCallback != null){
                mCallback.submitComplaintFailed("请输入投诉内容！",false);
            }
            return;
        }
        mReqSubDto.setContent(content);
        LiveStoreCommentComplaintTask task = new LiveStoreCommentComplaintTask(AppSystem.getInstance().getContext(), new ICallBack<ResulLivePraiseDto>() {
            @Override
            public void success(ResulLivePraiseDto obj) {
                // The response is ignored entirely when no callback is attached.
                if (mCallback != null){
                    if (obj.isIsSuccess()){
                        mCallback.submitComplaintSuccessed();
                    }else{
                        // A server-side refusal is passed on with the no-network flag set to false.
                        mCallback.submitComplaintFailed(obj.getMessage(),false);
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // Transport failures keep the task's own no-network flag, so the screen can tell
                // them apart from server refusals.
                if (mCallback != null){
                    mCallback.submitComplaintFailed(errMsg,isNoNetWork);
                }
            }
        }) {
            @Override
            public ReqLiveCommentComplaintDto initRequest() {
                //获取当前用户基本信息数据
                BasicUserInfo userInfo = UserInfoController.getDefault().getBasicUserInfo();
                ReqLiveCommentComplaintDto req = new ReqLiveCommentComplaintDto();
                mReqSubDto.setUserId(ContextDTO.getCurrentUserId());
                mReqSubDto.setUserName(userInfo.getName());
                req.setSetComplaintDTO(mReqSubDto);
                return req;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }
}

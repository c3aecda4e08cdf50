/*
 * Keeps the state of a store's qualification form and sends two kinds of background request for
 * it: one loads existing qualifications and one submits the filled-in form. Both requests are
 * built inside an initRequest override. Each takes the model's fields plus the app id and the
 * current user id. The task is queued on JHTaskExecutor, and the outcome goes to the presenter's
 * ISubmitQualificationsCallback. A successful submit writes the returned store id back into the
 * model, so later requests carry that id.
 */
package com.jh.live.storeenter.model;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.storeenter.dto.req.ReqQualificationsDto;
import com.jh.live.storeenter.dto.req.ReqSubmitQualificationsDto;
import com.jh.live.storeenter.dto.resp.ResQualificationsDto;
import com.jh.live.storeenter.dto.resp.StoreExInfoRes;
import com.jh.live.storeenter.presenter.callback.ISubmitQualificationsCallback;
import com.jh.live.storeenter.task.GetQualificationsTask;
import com.jh.live.storeenter.task.SubmitQualificationsTask;
import com.jh.live.tasks.callbacks.ICallBack;

public class SubmitQualificationsModel extends BaseModel {

    /**
     * Set only by getPresenterCallback, which casts the base callback. Every result path checks it
     * for null, so results are dropped if it was never set.
     */
    private ISubmitQualificationsCallback mCallback;
    /***
     * 门店id
     */
    private String mStoreId;
    /**
     * 门店创建标识
     */
    private int mStoreStatus = 0;
    /**
     * 资质信息
     */
    private ReqSubmitQualificationsDto mInfo = new ReqSubmitQualificationsDto();

    /**
     * 平台配置主体ID
     */
    private String moduleId;
    /**
     * 合作对象ID
     */
    private String cooperlayOutId;

    public SubmitQualificationsModel(IBasePresenterCallback pCallback) {
        super(pCallback);
    }

    @Override
    public void getPresenterCallback() {
        // The cast throws ClassCastException if the callback given to the constructor does not
        // implement ISubmitQualificationsCallback.
        mCallback = (ISubmitQualificationsCallback) mBasePresenterCallback;
    }

    public String getmStoreId() {
        return mStoreId;
    }

    public void setmStoreId(String mStoreId) {
        this.mStoreId = mStoreId;
    }

    public int getmStoreStatus() {
        return mStoreStatus;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getCooperlayOutId() {
        return cooperlayOutId;
    }

    public void setCooperlayOutId(String cooperlayOutId) {
        this.cooperlayOutId = cooperlayOutId;
    }

    public void setmStoreStatus(int mStoreStatus) {
        this.mStoreStatus = mStoreStatus;
    }

    /**
     * Returns the model's own DTO instance, not a new one. Callers fill the form fields on it
     * directly, and submitQualifications later sends that same object.
     */
    public ReqSubmitQualificationsDto getmInfo() {
        return mInfo;
    }

    public void requestQualifications(){

        GetQualificationsTask task = new GetQualificationsTask(AppSystem.getInstance().getContext(), new ICallBack<ResQualificationsDto>() {
            @Override
            public void success(ResQualificationsDto obj) {
                // A response can arrive without a network error yet still report failure. That
                // case is passed on with the server's message and isNoNetWork set to false.
                if(obj.isIsSuccess()){
                    if(mCallback != null) {
                        mCallback.requestQualificationsSuccessed(obj);
                    }
                }else{
                    if(mCallback != null) {
                        mCallback.requestQualificationsFailed(obj.getMessage(), false);
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if(mCallback != null) {
                    mCallback.requestQualificationsFailed(errMsg, isNoNetWork);
                }
            }
        }) {
            @Override
            public ReqQualificationsDto initRequest() {
                // The fields are read here, inside initRequest, so the request carries the store
                // id and status the model holds when the task builds it.
                ReqQualificationsDto req = new ReqQualificationsDto();
                req.setStoreId(mStoreId);
                req.setStoreStatus(mStoreStatus);
                req.setAppId(AppSystem.getInstance().getAppId());
                req.setUserId(ContextDTO.getCurrentUserId());
                return req;
            }

        };
        JHTaskExecutor.getInstance().addTask(task);
    }


    public void submitQualifications(){
        // When the level-replying value is "1", any level URL already set is blanked before the
        // form is sent.
        if(mInfo.getLevelReplying().equals("1")){
            mInfo.setLevelUrl("");
        }

        SubmitQualificationsTask task = new SubmitQualificationsTask(AppSystem.getInstance().getContext(), new ICallBack<StoreExInfoRes>() {
            @Override
            public void success(StoreExInfoRes obj) {
                if(obj.isIsSuccess()){
                    // The returned id is stored in both mStoreId and mInfo. A later
                    // requestQualifications or resubmit then uses the id the server returned
                    // rather than the one set earlier.
                    mStoreId = obj.getStoreId();
                    mInfo.setStoreId(obj.getStoreId());
                    if(mCallback != null) {
                        mCallback.submitQualificationsSuccessed(obj);
                    }
                }else{
                    // As with the load request, a response that reports failure is passed on with
                    // isNoNetWork false, so the view can tell it apart from a transport failure.
                    if(mCallback != null) {
                        mCallback.submitQualificationsFailed(obj.getMessage(), false);
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if(mCallback != null) {
                    mCallback.submitQualificationsFailed(errMsg, isNoNetWork);
                }
            }
        }){

            @Override
            public ReqSubmitQualificationsDto initRequest() {
                // The identity fields on the shared mInfo are overwritten with the model's current
                // values each time the request is built. The same object is returned as the
                // request body.
                mInfo.setAppId(AppSystem.getInstance().getAppId());
                mInfo.setAppName(AppSystem.getInstance().getAPPName());
                mInfo.setUserId(ContextDTO.getCurrentUserId());
                mInfo.setStoreId(mStoreId);
                mInfo.setStoreStatus(mStoreStatus);
                mInfo.setCooperlayOutId(cooperlayOutId);
                mInfo.setModuleId(moduleId);
                return mInfo;
            }

        };
        JHTaskExecutor.getInstance().addTask(task);
    }

}

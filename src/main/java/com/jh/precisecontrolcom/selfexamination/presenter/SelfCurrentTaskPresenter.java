/*
 * Loads the current self-inspection tasks for one store and sets the list and state of a
 * SelfInspectCurrentTaskActivity. getHttpData sends the app id and the store id from the
 * constructor, shows progress, then calls setViewState with flags chosen by the outcome.
 */
package com.jh.precisecontrolcom.selfexamination.presenter;

import com.jh.common.app.application.AppSystem;
import com.jh.precisecontrolcom.common.contants.HttpUrls;
import com.jh.precisecontrolcom.selfexamination.activitys.SelfInspectCurrentTaskActivity;
import com.jh.precisecontrolcom.selfexamination.net.dto.ReqGetSelfCurrentTask;
import com.jh.precisecontrolcom.selfexamination.net.dto.ResGetSelfCurrentTask;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;

public class SelfCurrentTaskPresenter {


    /*-----------------------------View层-----------------------------*/
    private SelfInspectCurrentTaskActivity mView;
    private String storeId;

    public SelfCurrentTaskPresenter(SelfInspectCurrentTaskActivity mView, String storeId){
        this.storeId=storeId;
        this.mView=mView;
    }

    public void getHttpData(){
        ReqGetSelfCurrentTask reqGetSelfCurrentTask = new ReqGetSelfCurrentTask();
        reqGetSelfCurrentTask.setAppId(AppSystem.getInstance().getAppId());
        reqGetSelfCurrentTask.setStoreId(storeId);
        // Progress is shown before the request starts; this presenter never hides it, so ending it
        // is left to the view's own methods.
        mView.showProgress();
        HttpUtil.getHttpData(reqGetSelfCurrentTask, HttpUrls.getSelfInspectUrl(), new ICallBack<ResGetSelfCurrentTask>() {
            @Override
            public void success(ResGetSelfCurrentTask resGetSelfCurrentTask) {
                // Only a successful response with a non-empty content list fills the list and
                // calls setViewState(false, true). An empty or null list, or an unsuccessful
                // response, calls setViewState(true, false).
                if (resGetSelfCurrentTask.getIsSuccess()){
                    if(resGetSelfCurrentTask.getContent()!=null&&resGetSelfCurrentTask.getContent().size()>0){
                        mView.setRcyListData(resGetSelfCurrentTask.getContent());
                        mView.setViewState(false,true);
                    }else {
                        mView.setViewState(true,false);
                    }
                }else{
                    mView.setViewState(true,false);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // On failure the second flag is the no-network indicator, so it is true only when
                // the call failed for lack of network.
                mView.setViewState(true,isNoNetWork);
            }
        },ResGetSelfCurrentTask.class);
    }

}

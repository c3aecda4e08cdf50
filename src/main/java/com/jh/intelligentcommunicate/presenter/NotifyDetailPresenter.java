/*
 * Fetches the details of one notice, using the stored release id and the logged-in account, and
 * routes the reply to an INotifyDetailCallback. setReleaseId must be called before
 * getReleaseDetail, because the id is read when the request is built.
 */
package com.jh.intelligentcommunicate.presenter;

import com.jh.common.login.ILoginService;
import com.jh.intelligentcommunicate.dto.request.GetNotifyDetailReq;
import com.jh.intelligentcommunicate.dto.result.GetNotifyDetailRes;
import com.jh.intelligentcommunicate.interfaces.INotifyDetailCallback;
import com.jh.intelligentcommunicate.task.callback.ICallBack;
import com.jh.intelligentcommunicate.utils.HttpUtil;
import com.jh.intelligentcommunicate.utils.HttpUtils;

public class NotifyDetailPresenter {
    private String releaseId;
    private INotifyDetailCallback mCallback;

    public NotifyDetailPresenter(INotifyDetailCallback callBack){
        this.mCallback = callBack;
    }



    public String getReleaseId() {
        return releaseId;
    }

    public void setReleaseId(String releaseId) {
        this.releaseId = releaseId;
    }

    public void getReleaseDetail(){
        GetNotifyDetailReq req = new GetNotifyDetailReq();
        req.setReleaseId(releaseId);
        req.setAccount(ILoginService.getIntance().getAccount());
        HttpUtil.getHttpData(req, HttpUtils.getReleaseDetail(), new ICallBack<GetNotifyDetailRes>() {
            @Override
            public void success(GetNotifyDetailRes obj) {
                // With no callback the reply is dropped. A null reply and an unsuccessful reply
                // both count as failures with false for the network flag. Only fail passes the
                // real network flag.
                if(mCallback != null){
                    if(obj != null){
                        if(obj.isIsSuccess()){
                            mCallback.getNotifyDetailSuccess(obj);
                        }else{
                            mCallback.getNotifyDetailFail(obj.getMessage(),false);
                        }
                    }else{
                        mCallback.getNotifyDetailFail("获取信息失败",false);
                    }
                }

            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if(mCallback != null){
                    mCallback.getNotifyDetailFail(errMsg,isNoNetWork);
                }
            }
        },GetNotifyDetailRes.class);
    }
}

/*
 * Fetches one page of the current user's sender notification list from the server and reports the
 * outcome to an ISenderNotifyCallback. Callers set the page index and size first, then call
 * getReceiveList; the request carries the app id, current user id, search text and those two
 * paging values, and the response is routed to the callback as either success or failure.
 */
package com.jh.intelligentcommunicate.presenter;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.intelligentcommunicate.dto.request.GetSenderNotifyListReq;
import com.jh.intelligentcommunicate.dto.result.GetSenderNotifyListRes;
import com.jh.intelligentcommunicate.interfaces.ISenderNotifyCallback;
import com.jh.intelligentcommunicate.task.callback.ICallBack;
import com.jh.intelligentcommunicate.utils.HttpUtil;
import com.jh.intelligentcommunicate.utils.HttpUtils;

public class SenderNotifyListPresenter {
    /**
     * Paging values are kept as strings and copied into each request; they stay null until set.
     */
    private String pageIndex;
    private String pageSize;
    private ISenderNotifyCallback callback;

    public SenderNotifyListPresenter(ISenderNotifyCallback callback) {
        this.callback = callback;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void getReceiveList(String searchName){
        GetSenderNotifyListReq req = new GetSenderNotifyListReq();
        req.setAppId(AppSystem.getInstance().getAppId());
        req.setUserId(ContextDTO.getCurrentUserId());
        req.setSearchName(searchName);
        req.setPageIndex(pageIndex);
        req.setPageSize(pageSize);
        HttpUtil.getHttpData(req, HttpUtils.getReleaseList(), new ICallBack<GetSenderNotifyListRes>() {
            @Override
            public void success(GetSenderNotifyListRes obj) {
                // A null callback drops the result. A response that exists but reports failure
                // passes on its own message, and a null response gets a fixed message; both pass
                // false for the no-network flag.
                if(callback != null){
                    if(obj != null){
                        if(obj.isIsSuccess()){
                            callback.getSenderNotifyListSuccess(obj);
                        }else{
                            callback.getSenderNotifyListFail(obj.getMessage(),false);
                        }
                    }else{
                        callback.getSenderNotifyListFail("获取数据出错",false);
                    }
                }

            }

            @Override
            public void fail(final String errMsg, boolean isNoNetWork) {
                if(callback != null){
                    callback.getSenderNotifyListFail(errMsg,isNoNetWork);
                }
            }
        }, GetSenderNotifyListRes.class);
    }
}

/*
 * Fetches a store's complaint records page by page and passes each page to an
 * IComplaintRecordCallback. Callers set the app, tenant and store ids, then call refreshRecord for
 * page 1 and loadMoreRecord for later pages. Both lead to requestRecord, which queues a task on
 * JHTaskExecutor. The page index and the total count from the last successful response are shared
 * with the task callbacks: a success stores the total, and a failure steps the index back.
 */
package com.jh.live.models;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.IComplaintRecordCallback;
import com.jh.live.tasks.GetComplaintRecordTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqComplaintRecordDto;
import com.jh.live.tasks.dtos.requests.ReqComplaintRecordSubDto;
import com.jh.live.tasks.dtos.results.ResComplaintRecordDto;

public class ComplaintRecordModel extends BaseModel{
    private IComplaintRecordCallback mCallback;
    private String appId;
    private String shopAppId;
    private String storeId;
    //每页大小
    private int mPageSize = 10;
    //第几页
    private int mPageIndex = 1;
    //总数
    private int mTotalCount = 0;
    public ComplaintRecordModel(IBasePresenterCallback pCallback) {
        super(pCallback);
    }

    @Override
    public void getPresenterCallback() {
        mCallback = (IComplaintRecordCallback) mBasePresenterCallback;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getShopAppId() {
        return shopAppId;
    }

    public void setShopAppId(String shopAppId) {
        this.shopAppId = shopAppId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    //刷新数据
    public void refreshRecord(){
        mPageIndex = 1;
        mTotalCount = 0;
        requestRecord(true);
    }

    //加载更多
    public void loadMoreRecord() {
        // With 25 records and a page size of 10, page 2 gives 20 < 25, so page 3 is requested. On
        // page 3, 30 >= 25, which ends paging.
        if (mPageIndex * mPageSize >= mTotalCount) {
            if (mCallback != null) {
                mCallback.requestRecordFailed("没有更多数据",false);
            }
        } else {
            mPageIndex++;
            // False tells the callback to append this page instead of replacing the list.
            requestRecord(false);
        }
    }

    //查询投诉记录
    private void requestRecord(final boolean isRefresh){
        GetComplaintRecordTask task = new GetComplaintRecordTask(AppSystem.getInstance().getContext(), new ICallBack<ResComplaintRecordDto>() {
            @Override
            public void success(ResComplaintRecordDto obj) {
                // A successful response with an empty list is treated as a failure, so the server
                // message is passed on and the index steps back.
                if (obj.isIsSuccess() && obj.getComplaintList().size() > 0){
                    mTotalCount = obj.getTotalCounts();
                    if (mCallback != null){
                        mCallback.requestRecordSuccessed(obj,isRefresh);
                    }
                }else{
                    // Undoes the increment made by loadMoreRecord so the same page is requested
                    // next time. The clamp keeps a failed refresh at page 1.
                    mPageIndex -- ;
                    if (mPageIndex < 1){
                        mPageIndex = 1;
                    }
                    if (mCallback != null){
                        mCallback.requestRecordFailed(obj.getMessage(),false);
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                mPageIndex -- ;
                if (mPageIndex < 1){
                    mPageIndex = 1;
                }
                if (mCallback != null){
                    mCallback.requestRecordFailed(errMsg,isNoNetWork);
                }
            }
        }) {
            @Override
            public ReqComplaintRecordDto initRequest() {
                ReqComplaintRecordSubDto sub = new ReqComplaintRecordSubDto();
                sub.setAppId(appId);
                sub.setShopAppId(shopAppId);
                sub.setStoreId(storeId);
                sub.setPageIndex(mPageIndex);
                sub.setPageSize(mPageSize);
                ReqComplaintRecordDto req = new ReqComplaintRecordDto();
                req.setGetComplaintListDTO(sub);
                return req;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }
}

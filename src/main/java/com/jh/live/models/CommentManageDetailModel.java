/*
 * Loads the paged list of replies to one store comment for a management screen and reports each
 * result to an ICommentManageDetailCallback. The caller sets the comment detail and the tenant and
 * store ids, then calls refreshReplay for page 1 and loadMoreReplay for later pages. Both go
 * through getCommentReplay, which queues a task on JHTaskExecutor. The page index and total page
 * count are shared between these calls and the task callbacks: a success updates the page count,
 * and a failure moves the index back.
 */
package com.jh.live.models;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.ICommentManageDetailCallback;
import com.jh.live.tasks.GetCommentReplayListTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqStoreCommentReplayContentDto;
import com.jh.live.tasks.dtos.requests.ReqStoreCommentReplayDto;
import com.jh.live.tasks.dtos.results.LiveStoreCommentDetailPlus;
import com.jh.live.tasks.dtos.results.ResStoreCommentReplayDto;

public class CommentManageDetailModel extends BaseModel{
    /**
     * Comment whose replies are listed. It must be set before any refresh or load-more, because
     * the request reads its comment id.
     */
    private LiveStoreCommentDetailPlus mDetail;
    //租户id
    private String mShopAppId;
    //门店id
    private String mStoreId;
    private int mPageSize = 10;
    private int mPageIndex = 1;
    /**
     * Page count taken from the last successful response. It is zero until one arrives, so a
     * load-more before any response reports no more data.
     */
    private int mTotalPage = 0;
    /**
     * Stays null until getPresenterCallback runs. Every use below checks for null, so results are
     * dropped until then.
     */
    private ICommentManageDetailCallback mCallback;
    public CommentManageDetailModel(IBasePresenterCallback pCallback) {
        super(pCallback);
    }

    @Override
    public void getPresenterCallback() {
        mCallback = (ICommentManageDetailCallback) mBasePresenterCallback;
    }

    public LiveStoreCommentDetailPlus getmDetail() {
        return mDetail;
    }

    public void setmDetail(LiveStoreCommentDetailPlus mDetail) {
        this.mDetail = mDetail;
    }

    public String getmShopAppId() {
        return mShopAppId;
    }

    public void setmShopAppId(String mShopAppId) {
        this.mShopAppId = mShopAppId;
    }

    public String getmStoreId() {
        return mStoreId;
    }

    public void setmStoreId(String mStoreId) {
        this.mStoreId = mStoreId;
    }

    //刷新
    public void refreshReplay(){
        // Resets paging so the next response counts as a first page and an old page count cannot
        // let load-more run past the new data.
        mPageIndex  = 1;
        mTotalPage = 0;
        getCommentReplay();
    }

    //加载更多
    public void loadMoreReplay(){
        // With 25 replies and a page size of 10 the page count is 3, so once page 3 is loaded the
        // index equals it and no request is sent.
        if (mPageIndex >= mTotalPage){
            if (mCallback != null){
                mCallback.getReplayFailed("没有更多数据",false);
            }
        }else{
            // The index steps back when the request fails, so the next load-more asks for the same
            // page again.
            mPageIndex ++;
            getCommentReplay();
        }
    }

    //请求评论回复列表
    private void getCommentReplay(){
        GetCommentReplayListTask task = new GetCommentReplayListTask(AppSystem.getInstance().getContext(), new ICallBack<ResStoreCommentReplayDto>() {
            @Override
            public void success(ResStoreCommentReplayDto obj) {
                if (obj.isIsSuccess()){
                    // The last page is reached when the page index equals this value, so the reply
                    // count from the server is turned into a page count.
                    mTotalPage = (obj.getTotalCounts() + mPageSize - 1) / mPageSize;
                    if (mCallback != null){
                        // The second argument tells the callback whether this page replaces the
                        // list (page 1) or is appended to it.
                        mCallback.getReplaySuccessed(obj,mPageIndex == 1);
                    }
                }else{
                    // The index never goes below page 1, so a failed refresh leaves it at 1.
                    if (mPageIndex > 1){
                        mPageIndex --;
                    }
                    if (mCallback != null){
                        mCallback.getReplayFailed(obj.getMessage(),false);
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (mPageIndex > 1){
                    mPageIndex --;
                }
                if (mCallback != null){
                    mCallback.getReplayFailed(errMsg,isNoNetWork);
                }
            }
        }) {
            @Override
            public ReqStoreCommentReplayDto initRequest() {
                ReqStoreCommentReplayContentDto content = new ReqStoreCommentReplayContentDto();
                ///获取当前appid
                String appId = AppSystem.getInstance().getAppId();
                //获取userId
                String userId = ContextDTO.getCurrentUserId();
                content.setAppId(appId);
                content.setUserId(userId);
                content.setShopAppId(mShopAppId);
                content.setStoreId(mStoreId);
                content.setCommentId(mDetail.getCommentId());
                content.setPageIndex(mPageIndex);
                content.setPageSize(mPageSize);
                // Set to 1 on every request from this model.
                content.setIsStoreManage(1);
                ReqStoreCommentReplayDto req = new ReqStoreCommentReplayDto();
                req.setCommentDetailDTO(content);
                return req;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }
}

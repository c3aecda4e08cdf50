/*
 * Builds and queues network tasks for one store's comments: a paged list fetch, praise and
 * unpraise, replies, pin and unpin, and a batch praise-status lookup. Each result goes to the
 * presenter's ILiveCommentListCallback. The store, app and comment-type fields are set through
 * setters before these calls, and each task's initRequest reads them to build its request. The
 * page index is shared by refresh and load-more and is rolled back when a fetch fails. Two helper
 * methods change item DTOs in place so a reply or praise shows at once without a refetch.
 */
package com.jh.live.models;

import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.ILiveCommentListCallback;
import com.jh.live.tasks.GetCommentPraiseStatusTask;
import com.jh.live.tasks.GetLiveStoreCommentListTask;
import com.jh.live.tasks.LiveStoreCommentPraiseTask;
import com.jh.live.tasks.LiveStoreCommentReplyTask;
import com.jh.live.tasks.LiveStoreCommentTopTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqCommentPraiseStatusDto;
import com.jh.live.tasks.dtos.requests.ReqCommentPraiseStatusSubDto;
import com.jh.live.tasks.dtos.requests.ReqLiveCommentLisSubtDto;
import com.jh.live.tasks.dtos.requests.ReqLiveCommentListDto;
import com.jh.live.tasks.dtos.requests.ReqLiveCommentReplyDto;
import com.jh.live.tasks.dtos.requests.ReqLiveCommentReplySubDto;
import com.jh.live.tasks.dtos.requests.ReqLiveCommentTopDto;
import com.jh.live.tasks.dtos.requests.ReqLiveCommentTopSubDto;
import com.jh.live.tasks.dtos.requests.ReqLiveStoreCommentPraise;
import com.jh.live.tasks.dtos.requests.ReqLiveStoreCommentPraiseSub;
import com.jh.live.tasks.dtos.results.LiveDetailCommentTag;
import com.jh.live.tasks.dtos.results.LiveStoreCommentDetail;
import com.jh.live.tasks.dtos.results.LiveStoreCommentDetailPlus;
import com.jh.live.tasks.dtos.results.ResCommentPraiseStatusDto;
import com.jh.live.tasks.dtos.results.ResLiveCommentListDto;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;
import com.jh.live.utils.DisplayUtils;
import com.jh.live.utils.HttpUtils;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.UserInfoController;

import java.util.List;

public class LiveCommentListModel extends BaseModel {
    /**
     * Page index starting at 1. getCommentList resets it to 1 and loadMoreCommentList increments
     * it before fetching. The fail handler decrements it when it is above 1, so the next load-more
     * asks for the same page again.
     */
    private int mPageIndex;
    /**
     * Fixed page size, sent to the server as the string "10".
     */
    private int mPageSize = 10;
    private String mAppId, mStoreId, mShopAppId, mCommentType, mStoreName, mStorePic;
    private ILiveCommentListCallback mCallback;
    private List<LiveDetailCommentTag> mCommentTags;
    /**
     * Only stored and returned by this class; nothing here reads it.
     */
    private boolean mFristSetTag;

    public LiveCommentListModel(IBasePresenterCallback pCallback) {
        super(pCallback);
    }

    @Override
    public void getPresenterCallback() {
        // The presenter callback must implement ILiveCommentListCallback, or this cast throws
        // ClassCastException. mCallback stays null until this runs, which is why several handlers
        // check it before use.
        mCallback = (ILiveCommentListCallback) mBasePresenterCallback;
    }

    /**
     * isLoadMore only chooses which callback receives the result. isManageList chooses the
     * endpoint and is also sent in the request body.
     */
    public void getLiveCommentList(final boolean isLoadMore, final String isManageList) {

        GetLiveStoreCommentListTask task = new GetLiveStoreCommentListTask(AppSystem.getInstance().getContext(), new ICallBack<ResLiveCommentListDto>() {

            @Override
            public void success(ResLiveCommentListDto obj) {
                // On refresh, null is passed when the response or its comment list is null, so the
                // view gets one empty signal. On load-more the response is passed as received.
                if (!isLoadMore) {
                    if (mCallback != null) {
                        if (obj != null && obj.getComments() != null) {
                            mCallback.getLiveCommentSuccessed(obj);
                        } else {
                            mCallback.getLiveCommentSuccessed(null);
                        }
                    }
                } else {//加载更多回调
                    if (mCallback != null) {
                        mCallback.loadMoreCommentSuccessed(obj);
                    }
                }

            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // Example: a load-more moves the index from 2 to 3 and fails, so it returns to 2.
                // After a refresh the index is 1 and stays 1.
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
                mCallback.getLiveCommentFailed(errMsg, isNoNetWork);
            }
        }) {
            @Override
            public String initRequestUrl() {
                // "0" selects the public comment list URL and "1" the manager list URL. Any other
                // value gives an empty URL.
                return "0".equals(isManageList) ?
                        HttpUtils.LiveStoreCommentListUrl() :
                        "1".equals(isManageList)
                                ? HttpUtils.LiveStoreCommentManagerListUrl() : "";
            }

            @Override
            public ReqLiveCommentListDto initRequest() {
                // The request wraps a single sub-DTO holding the paging and store identifiers.
                ReqLiveCommentListDto commentListDto = new ReqLiveCommentListDto();
                ReqLiveCommentLisSubtDto getCommentListDto = new ReqLiveCommentLisSubtDto();
                getCommentListDto.setAppId(mAppId);
                getCommentListDto.setCommentType(mCommentType);
                // Paging values are sent as strings; the second page becomes pageIndex "2" and
                // pageSize "10".
                getCommentListDto.setPageIndex(mPageIndex + "");
                getCommentListDto.setPageSize(mPageSize + "");
                getCommentListDto.setShopAppId(mShopAppId);
                getCommentListDto.setStoreId(mStoreId);
                // The user id comes from the current login context, not from a field of this
                // model.
                getCommentListDto.setUserId(ContextDTO.getCurrentUserId());
                getCommentListDto.setIsManageList(isManageList);
                commentListDto.setGetCommentListDto(getCommentListDto);
                return commentListDto;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public String getAppId() {
        return mAppId;
    }

    public void setStoreId(String storeId) {
        mStoreId = storeId;
    }

    /**
     * 主播门户id
     */
    public void setShopAppId(String shopAppId) {
        mShopAppId = shopAppId;
    }

    public void setCommentType(String commentType) {
        mCommentType = commentType;
    }

    public void setCommentTags(List<LiveDetailCommentTag> commentTags) {
        mCommentTags = commentTags;
    }

    public List<LiveDetailCommentTag> getCommentTags() {
        return mCommentTags;
    }

    public String getCommentTpe() {
        return mCommentType;
    }

    /**
     * 刷新数据
     */
    public void getCommentList(String isManageList) {
        mPageIndex = 1;
        getLiveCommentList(false, isManageList);
    }

    /**
     * 加载数据更多
     */
    public void loadMoreCommentList(String isManageList) {
        mPageIndex++;
        getLiveCommentList(true, isManageList);
    }

    //点赞和取消点赞
    public void liveStoreCommentPraise(final String commentId, final boolean isCancelPraise) {
        LiveStoreCommentPraiseTask praiseTask = new LiveStoreCommentPraiseTask(AppSystem.getInstance().getContext(), new ICallBack<ResulLivePraiseDto>() {

            @Override
            public void success(ResulLivePraiseDto obj) {
                // A response flagged successful reports the new praise state, which is the
                // opposite of isCancelPraise. Otherwise the server's message is passed on with
                // isNoNetWork false.
                if (obj.isIsSuccess()) {
                    mCallback.praiseSuccessed(!isCancelPraise, commentId);
                } else {
                    mCallback.praiseFailed(obj.getMessage(), false);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // The transport error text is replaced. "No network" wins first, then the
                // cancel-failure text, else the like-failure text.
                String msg = "赞失败";
                if (isNoNetWork) {
                    msg = "无网络";
                } else if (isCancelPraise) {
                    msg = "取消赞失败";
                }
                mCallback.praiseFailed(msg, isNoNetWork);
            }
        }) {

            @Override
            public ReqLiveStoreCommentPraise initRequest() {
                ReqLiveStoreCommentPraise commentPraise = new ReqLiveStoreCommentPraise();
                ReqLiveStoreCommentPraiseSub greateOperateDTO = new ReqLiveStoreCommentPraiseSub();
                greateOperateDTO.setAppId(mAppId);
                greateOperateDTO.setCommentId(commentId);
                // The operate type is sent as "1" for a like and "0" for a cancel.
                greateOperateDTO.setOperateType((!isCancelPraise ? 1 : 0) + "");
                greateOperateDTO.setShopAppId(mShopAppId);
                greateOperateDTO.setStoreId(mStoreId);
                greateOperateDTO.setUserId(ContextDTO.getCurrentUserId());
                commentPraise.setGreateOperateDTO(greateOperateDTO);
                return commentPraise;
            }
        };

        JHTaskExecutor.getInstance().addTask(praiseTask);
    }

    //回复评论
    public void liveStoreCommentReply(final String commentId, final String replyContent, final String userName) {
        LiveStoreCommentReplyTask replyTask = new LiveStoreCommentReplyTask(AppSystem.getInstance().getContext(), new ICallBack<ResulLivePraiseDto>() {

            @Override
            public void success(ResulLivePraiseDto obj) {
                // The server's success flag goes straight to the view along with the comment id
                // and reply text, so the view can decide whether to update locally.
                mCallback.commentSuccessed(obj.isIsSuccess(), commentId, replyContent);
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                mCallback.commentFailed(errMsg, isNoNetWork);
            }
        }) {

            @Override
            public ReqLiveCommentReplyDto initRequest() {
                // The logged-in user's info is only used when no userName is passed.
                BasicUserInfo userInfo = UserInfoController.getDefault().getBasicUserInfo();
                ReqLiveCommentReplyDto replyDto = new ReqLiveCommentReplyDto();
                ReqLiveCommentReplySubDto answerDTO = new ReqLiveCommentReplySubDto();
                answerDTO.setAnswerContent(replyContent);
                // Unlike the list and praise requests, the app id here comes from AppSystem rather
                // than mAppId. The pin and status requests do the same.
                answerDTO.setAppId(AppSystem.getInstance().getAppId());
                answerDTO.setCommentId(commentId);
                answerDTO.setShopAppId(mShopAppId);
                answerDTO.setStoreId(mStoreId);
                answerDTO.setUserId(ContextDTO.getCurrentUserId());
                // 传入用户名时以门店身份回复，使用门店图片
                String userNameNew, userIcon;
                // Example: an empty userName sends the logged-in user's name and head icon.
                // "StoreA" sends that name with mStorePic, which is null unless setStorePic was
                // called.
                if (TextUtils.isEmpty(userName)) {
                    userNameNew = userInfo.getName();
                    userIcon = userInfo.getHeadIcon();
                } else {
                    userNameNew = userName;
                    userIcon = mStorePic;
                }
                answerDTO.setUserName(userNameNew);
                answerDTO.setUserIcon(userIcon);
                replyDto.setAnswerDTO(answerDTO);
                return replyDto;
            }
        };
        JHTaskExecutor.getInstance().addTask(replyTask);
    }

    // 更新Item回复数据
    public LiveStoreCommentDetailPlus setItemReplyData(LiveStoreCommentDetailPlus item, String replyContent, String userName) {
        item.setAnswerNum(item.getAnswerNum() + 1 + "");
        LiveStoreCommentDetail object = new LiveStoreCommentDetail();
        BasicUserInfo userInfo = UserInfoController.getDefault().getBasicUserInfo();
        // The name falls back to the logged-in user as in the reply request. No icon is set on
        // this local entry.
        userName = TextUtils.isEmpty(userName) ? userInfo.getName() : userName;
        object.setUserName(userName);
        object.setContent(replyContent);
        item.getFirstLevelComments().add(object);
        return item;
    }

    // 更新Item点赞数据
    public LiveStoreCommentDetailPlus setItemPraiseData(boolean isPraise, LiveStoreCommentDetailPlus item) {
        // Example: 5 with isPraise true becomes 6. Unpraising at 1 gives 0, shown as the bare "赞"
        // label. At 0 the count never goes negative.
        int greateNum = item.getGreateNum();
        if (isPraise) {
            greateNum++;
        } else {
            if (greateNum > 0) {
                greateNum--;
            }
        }
        // The praised flag is stored as "1"/"0" text, and the selection flag is kept in step with
        // it.
        item.setHasGreated(isPraise ? "1" : "0");
        item.setSelect(isPraise);
        // Non-zero counts are formatted by DisplayUtils.getBigNum before being stored back as
        // text.
        String greateText = greateNum == 0 ? "赞" : DisplayUtils.getBigNum(greateNum);
        item.setGreateNum(greateText);
        return item;
    }

    public String getShoppAppId() {
        return mShopAppId;
    }

    public String getStoreId() {
        return mStoreId;
    }

    public void setStoreName(String storeName) {
        mStoreName = storeName;
    }

    public void setStorePic(String storePic) {
        mStorePic = storePic;
    }

    public String getStoreName() {
        return mStoreName;
    }

    public String getStorePic() {
        return mStorePic;
    }

    //置顶和取消置顶
    public void liveStoreCommentTop(final String commentId, final String operateType) {
        LiveStoreCommentTopTask replyTask = new LiveStoreCommentTopTask(AppSystem.getInstance().getContext(), new ICallBack<ResulLivePraiseDto>() {

            @Override
            public void success(ResulLivePraiseDto obj) {

                // Both outcomes go through one callback. Success carries the server flag and
                // message, and a transport failure reports false with the error text.
                mCallback.setCommentTopState(obj.isIsSuccess(), obj.getMessage(), false);
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                mCallback.setCommentTopState(false, errMsg, isNoNetWork);
            }
        }) {

            @Override
            public ReqLiveCommentTopDto initRequest() {

                ReqLiveCommentTopDto topDto = new ReqLiveCommentTopDto();
                ReqLiveCommentTopSubDto topSubDto = new ReqLiveCommentTopSubDto();
                topSubDto.setAppId(AppSystem.getInstance().getAppId());
                topSubDto.setCommentId(commentId);
                topSubDto.setShopAppId(mShopAppId);
                topSubDto.setStoreId(mStoreId);
                topSubDto.setOperateType(operateType);
                topDto.setSetCommentTopDTO(topSubDto);
                return topDto;
            }
        };
        JHTaskExecutor.getInstance().addTask(replyTask);
    }

    public boolean isFristSetTags(){
        return mFristSetTag;
    }

    public void setFristSetTags(boolean b){
        mFristSetTag = b;
    }

    /**
     * 获取Item点赞状态
     */
    public void getCommentPraiseStatus(final List<String> commentIds) {
        GetCommentPraiseStatusTask task = new GetCommentPraiseStatusTask(AppSystem.getInstance().getContext(),
                new ICallBack<ResCommentPraiseStatusDto>() {

                    @Override
                    public void success(ResCommentPraiseStatusDto obj) {
                            // The result counts as usable only if it is flagged successful and
                            // includes the praised-comment list. Anything else is reported as a
                            // failure with the server message.
                            if (obj.isIsSuccess() && obj.getGreateComments() != null) {
                                if (mCallback != null) {
                                    mCallback.getPraiseStatusSuccessed(obj);
                                }
                            } else {
                                if (mCallback != null) {
                                    mCallback.getPraiseStatusFailed(obj.getMessage(), false);
                                }
                            }
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        if (mCallback != null) {
                            mCallback.getPraiseStatusFailed(errMsg, isNoNetWork);
                        }
                    }
                }) {
            @Override
            public ReqCommentPraiseStatusDto initRequest() {
                ReqCommentPraiseStatusSubDto sub = new ReqCommentPraiseStatusSubDto();
                sub.setAppId(AppSystem.getInstance().getAppId());
                sub.setShopAppId(mShopAppId);
                sub.setStoreId(mStoreId);
                sub.setUserId(ContextDTO.getCurrentUserId());
                sub.setCommentIds(commentIds);
                ReqCommentPraiseStatusDto req = new ReqCommentPraiseStatusDto();
                req.setGreateStoreCommentDTO(sub);
                return req;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }
}

/*
 * Loads a paged list of receivers of a notice and sends the notice again to them, reporting both
 * results to INotifyReleaseList. getReceiveList reads the release id, state and paging values
 * stored by the setters. setReleaList turns the received store and contact list into request
 * entries held in conveyLists and counts contacts in peopleNum. againRelease sends those entries
 * with the release id, so setReleaList must run first; otherwise no list is attached.
 */
package com.jh.intelligentcommunicate.presenter;

import com.jh.intelligentcommunicate.dto.request.GetNotifyReceiveListReq;
import com.jh.intelligentcommunicate.dto.request.SubmitAgainNotifyReq;
import com.jh.intelligentcommunicate.dto.result.GetNotifyReceiveListRes;
import com.jh.intelligentcommunicate.entity.BaseRequestRes;
import com.jh.intelligentcommunicate.interfaces.INotifyReleaseList;
import com.jh.intelligentcommunicate.task.callback.ICallBack;
import com.jh.intelligentcommunicate.utils.HttpUtil;
import com.jh.intelligentcommunicate.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class NotifyReceiveListPresenter {
    private String releaseId;
    private String state;
    /**
     * Page index and size are stored as strings and sent as given; they stay null if never set.
     */
    private String pageIndex;
    private String pageSize;
    /**
     * Counts contact entries. setReleaList adds to it without resetting, so a second call adds to
     * the earlier total unless setPeopleNum clears it.
     */
    private int peopleNum = 0;
    private List<GetNotifyReceiveListRes.RelaList> relaList;
    /**
     * Rebuilt by setReleaList and read by againRelease.
     */
    private List<SubmitAgainNotifyReq.RequestDto.ConveyList> conveyLists = new ArrayList<SubmitAgainNotifyReq.RequestDto.ConveyList>();
    private INotifyReleaseList mCallback;

    public NotifyReceiveListPresenter(INotifyReleaseList calllBack){
        this.mCallback = calllBack;

    }

    public String getReleaseId() {
        return releaseId;
    }

    public void setReleaseId(String releaseId) {
        this.releaseId = releaseId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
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

    public void getReceiveList(){
        GetNotifyReceiveListReq req = new GetNotifyReceiveListReq();
        req.setReleaseId(releaseId);
        req.setState(state);
        req.setPageIndex(pageIndex);
        req.setPageSize(pageSize);
        HttpUtil.getHttpData(req, HttpUtils.receiveReleaseList(), new ICallBack<GetNotifyReceiveListRes>() {
            @Override
            public void success(GetNotifyReceiveListRes obj) {
                // A null callback drops the reply. A null reply and an unsuccessful reply both
                // report failure with false for the network flag.
                if(mCallback != null){
                    if(obj != null){
                        if(obj.isIsSuccess()){
                            mCallback.getReleaseListSuccessed(obj);
                        }else{
                            mCallback.getReleaseListFailed(obj.getMessage(),false);
                        }
                    }else{
                        mCallback.getReleaseListFailed("获取信息失败",false);
                    }
                }

            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if(mCallback != null){
                    mCallback.getReleaseListFailed(errMsg,isNoNetWork);
                }
            }
        }, GetNotifyReceiveListRes.class);
    }

    public void setReleaList(List<GetNotifyReceiveListRes.RelaList> releaseList) {
        // Cleared first, so null or empty input leaves no entries. relaList and peopleNum keep
        // their earlier values in that case.
        conveyLists.clear();
        if(releaseList != null && releaseList.size() > 0){
            this.relaList = releaseList;
            for(int i = 0; i < releaseList.size(); i++){
                List<SubmitAgainNotifyReq.RequestDto.ConveyList.LinkList> linkLists = new ArrayList<SubmitAgainNotifyReq.RequestDto.ConveyList.LinkList>();
                SubmitAgainNotifyReq.RequestDto.ConveyList conveyLis = new SubmitAgainNotifyReq.RequestDto.ConveyList();
                conveyLis.setStoreId(releaseList.get(i).getStoreId());
                // Each store's link list must be non-null. For example, two stores with 3 and 2
                // contacts give two entries and raise peopleNum by 5.
                for(int j = 0; j < releaseList.get(i).getLinkList().size(); j++){
                    peopleNum++;
                    GetNotifyReceiveListRes.RelaList.LinkList linkList = releaseList.get(i).getLinkList().get(j);
                    SubmitAgainNotifyReq.RequestDto.ConveyList.LinkList linkLis = new SubmitAgainNotifyReq.RequestDto.ConveyList.LinkList();

                    // Only the convey id, link id and link type are copied into the request entry.
                    linkLis.setConveyId(linkList.getConveyId());
                    linkLis.setLinkId(linkList.getLinkId());
                    linkLis.setLinkType(linkList.getLinkType());
                    linkLists.add(linkLis);
                }
                conveyLis.setLinkList(linkLists);
                // Adding at index i is the same as appending, because the list was cleared and is
                // filled in order.
                conveyLists.add(i, conveyLis);
            }

        }
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public List<GetNotifyReceiveListRes.RelaList> getRelaList() {
        return relaList;
    }

    public void againRelease(){
        SubmitAgainNotifyReq req = new SubmitAgainNotifyReq();
        SubmitAgainNotifyReq.RequestDto requestDto = new SubmitAgainNotifyReq.RequestDto();
        // The convey list is set only when entries exist; otherwise RequestDto keeps whatever
        // default it has.
        if(conveyLists.size() > 0){
            requestDto.setConveyList(conveyLists);
        }
        requestDto.setReleaseId(releaseId);
        req.setRequestDto(requestDto);
        HttpUtil.getHttpData(req, HttpUtils.submitAgainRelease(), new ICallBack<BaseRequestRes>() {
            @Override
            public void success(BaseRequestRes obj) {
                // Same reporting pattern as getReceiveList, with a fixed message for a null reply.
                if(mCallback != null){
                    if(obj != null){
                        if(obj.isIsSuccess()){
                            mCallback.submitAgainReleaseSuccess(obj);
                        }else{
                            mCallback.submitAgainReleaseFail(obj.getMessage(),false);
                        }
                    }else{
                        mCallback.submitAgainReleaseFail("再次通知失败",false);
                    }
                }

            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if(mCallback != null){
                    mCallback.submitAgainReleaseFail(errMsg,isNoNetWork);
                }
            }
        },BaseRequestRes.class);
    }
}

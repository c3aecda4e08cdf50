/*
 * Holds a store's list of selected business-hour strings and runs get, add and delete requests for
 * that store through JHTaskExecutor. Each request is an anonymous task subclass whose initRequest
 * reads mStoreId, so setmStoreId must be called before queuing. Results go to the
 * IBusinessHourListsCallback obtained in getPresenterCallback. Only a successful fetch changes
 * mTimeList, so after add and delete the caller updates the local list through addTime and
 * deleteTime.
 */
package com.jh.live.models;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.live.bases.BaseModel;
import com.jh.live.personals.callbacks.IBusinessHourListsCallback;
import com.jh.live.tasks.AddBusinessHourTask;
import com.jh.live.tasks.DelBusinessHourTask;
import com.jh.live.tasks.GetBusinessHourTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqAddBusinessHourDto;
import com.jh.live.tasks.dtos.requests.ReqAddBusinessHourInfoDto;
import com.jh.live.tasks.dtos.requests.ReqDelBusinessHourDto;
import com.jh.live.tasks.dtos.requests.ReqDelBusinessHourInfoDto;
import com.jh.live.tasks.dtos.requests.ReqGetBusinessHourDto;
import com.jh.live.tasks.dtos.requests.ReqGetBusinessHourInfoDto;
import com.jh.live.tasks.dtos.results.ResAddBusinessHourDto;
import com.jh.live.tasks.dtos.results.ResDelBusinessHourDto;
import com.jh.live.tasks.dtos.results.ResGetBusinessHourDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述  营业时间业务类
 */

public class BusinessHoursModel extends BaseModel {

    /**
     * Set only by getPresenterCallback from the base class's presenter callback; it is null until
     * then, and every result handler checks it.
     */
    private IBusinessHourListsCallback mCallback; //回调
    private List<String> mTimeList;  //选中时间列表
    private String mStoreId;  //商店Id

    public BusinessHoursModel(IBusinessHourListsCallback pCallback) {
        super(pCallback);
    }

    @Override
    public void getPresenterCallback() {
        mCallback = (IBusinessHourListsCallback) mBasePresenterCallback;
    }

    public String getmStoreId() {
        return mStoreId;
    }

    public void setmStoreId(String mStoreId) {
        this.mStoreId = mStoreId;
    }

    /**
     * Creates the list lazily, so callers can add to it before any fetch.
     */
    public List<String> getTimeList() {
        if (mTimeList == null) {
            mTimeList = new ArrayList<String>();
        }
        return mTimeList;
    }

    /**
     * Removes only the first entry equal to pTime; returning right after the removal keeps the
     * cached size from running past the shrunken list. Does nothing when the list has not been
     * created.
     */
    public void deleteTime(String pTime) {
        if (mTimeList != null) {
            int size = mTimeList.size();
            for (int i = 0; i < size; i++) {
                if (mTimeList.get(i).equals(pTime)) {
                    mTimeList.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * Ignored without notice until getTimeList or a successful fetch has created the list.
     */
    public void addTime(String pTime) {
        if (mTimeList != null) {
            mTimeList.add(pTime);
        }
    }
    //获取营业时间

    public void getBusinessHours() {
        GetBusinessHourTask task = new GetBusinessHourTask(AppSystem.getInstance().getContext(),
                new ICallBack<ResGetBusinessHourDto>() {

                    @Override
                    public void success(ResGetBusinessHourDto obj) {

                        // A null result leaves the current list unchanged, but it is still
                        // reported as success to the callback.
                        if (obj != null) {
                            if (mTimeList == null) {
                                mTimeList = new ArrayList<String>();
                            }
                            // Cleared before refilling so the list mirrors the server's time list
                            // instead of piling up repeats across fetches; a null time list leaves
                            // it empty.
                            mTimeList.clear();
                            if (obj.getTimeList() != null)
                                mTimeList.addAll(obj.getTimeList());
                        }
                        if (mCallback != null) {
                            mCallback.getSuccessed(obj);
                        }
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        if (mCallback != null) {
                            mCallback.getFailed(errMsg, isNoNetWork);
                        }
                    }
                }) {
            // Uses whatever mStoreId holds when the task calls this, not when the task was
            // created.
            @Override
            public ReqGetBusinessHourDto initRequest() {
                ReqGetBusinessHourInfoDto info = new ReqGetBusinessHourInfoDto();
                info.setStoreId(mStoreId);
                ReqGetBusinessHourDto dto = new ReqGetBusinessHourDto();
                dto.setInfo(info);
                return dto;
            }

        };
        // Queued on the shared executor; this method returns before any result arrives.
        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * 描述：添加营业时间
     */
    public void addBusinessHours(final String pBeginHour, final String pBeginMintu, final String pEndHour, final String pEndMintu) {
        AddBusinessHourTask task = new AddBusinessHourTask(AppSystem.getInstance().getContext(),
                new ICallBack<ResAddBusinessHourDto>() {

                    @Override
                    public void success(ResAddBusinessHourDto obj) {
                        // Only the callback is told; the new time is not added to mTimeList here.
                        if (mCallback != null) {
                            mCallback.addSuccessed(obj);
                        }
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        if (mCallback != null) {
                            mCallback.addFailed(errMsg, isNoNetWork);
                        }
                    }
                }) {
            @Override
            public ReqAddBusinessHourDto initRequest() {
                ReqAddBusinessHourInfoDto info = new ReqAddBusinessHourInfoDto();
                // Hours and minutes are sent as separate strings, unchanged and unchecked.
                info.setBeginHour(pBeginHour);
                info.setBeginMintu(pBeginMintu);
                info.setEndHour(pEndHour);
                info.setEndMintu(pEndMintu);
                info.setStoreId(mStoreId);
                ReqAddBusinessHourDto dto = new ReqAddBusinessHourDto();
                dto.setInfo(info);
                return dto;
            }

        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * 描述：删除营业时间
     */
    public void delBusinessHours(final String pTimeinfo) {
        DelBusinessHourTask task = new DelBusinessHourTask(AppSystem.getInstance().getContext(),
                new ICallBack<ResDelBusinessHourDto>() {

                    @Override
                    public void success(ResDelBusinessHourDto obj) {
                        // As with add, the removed entry stays in mTimeList unless the caller
                        // calls deleteTime.
                        if (mCallback != null) {
                            mCallback.deleteSuccessed(obj);
                        }
                    }

                    @Override
                    public void fail(String errMsg, boolean isNoNetWork) {
                        if (mCallback != null) {
                            mCallback.deleteFailed(errMsg, isNoNetWork);
                        }
                    }
                }) {
            @Override
            public ReqDelBusinessHourDto initRequest() {
                ReqDelBusinessHourInfoDto info = new ReqDelBusinessHourInfoDto();
                info.setStoreId(mStoreId);
                info.setTimeInfo(pTimeinfo);
                ReqDelBusinessHourDto dto = new ReqDelBusinessHourDto();
                dto.setInfo(info);
                return dto;
            }

        };
        JHTaskExecutor.getInstance().addTask(task);
    }

}

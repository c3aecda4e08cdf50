/*
 * Wraps the server calls behind adding a live camera to a store, each run as a task on
 * JHTaskExecutor, with results reported through an IAddLiveCameraCallback. There are three kinds
 * of submission: by device SN, by a device picked from a paged token-based list, and by reading
 * the channels of a recorder by its serial. Store id, store status, module id, cooperation layout
 * id, token and selected device info are kept in fields, and each task's request is built from
 * them. A successful submit writes the returned store id back into mStoreId, so later submits and
 * the binding query reuse it. Title and bound-serial responses are also kept as DataModel lists
 * that the presenter can read back.
 */
package com.jh.live.storeenter.model;

import android.text.TextUtils;
import android.util.Log;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.storeenter.dto.entity.ResStoreIdDto;
import com.jh.live.storeenter.dto.resp.GetModuleInfoRes;
import com.jh.live.storeenter.dto.resp.ResApplyCommentDto;
import com.jh.live.storeenter.presenter.callback.IAddLiveCameraCallback;
import com.jh.live.storeenter.task.GetModuleInfoTask;
import com.jh.live.storeenter.task.SubmitEZTokenTask;
import com.jh.live.tasks.GetEZiveDeviceListTask;
import com.jh.live.tasks.GetEZiveTokenTask;
import com.jh.live.tasks.GetLiveBoxCamerasTask;
import com.jh.live.tasks.GetLiveTitleInfoTask;
import com.jh.live.tasks.GetStoreBindingTask;
import com.jh.live.tasks.SubmitLiveCameraTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqEZiveDeviceDto;
import com.jh.live.tasks.dtos.requests.ReqLiveBoxCameras;
import com.jh.live.tasks.dtos.requests.ReqStoreQRcode;
import com.jh.live.tasks.dtos.requests.ReqSubmitCameraBaseDto;
import com.jh.live.tasks.dtos.requests.ReqSubmitCameraEZiveDto;
import com.jh.live.tasks.dtos.requests.ReqSubmitCameraEZiveInfoDto;
import com.jh.live.tasks.dtos.requests.ReqSubmitCameraJHDto;
import com.jh.live.tasks.dtos.results.LiveTitleInfo;
import com.jh.live.tasks.dtos.results.ResEZiveDeviceDto;
import com.jh.live.tasks.dtos.results.ResEZiveDevicePageDto;
import com.jh.live.tasks.dtos.results.ResEZiveTokenDto;
import com.jh.live.tasks.dtos.results.ResLiveBoxChannel;
import com.jh.live.tasks.dtos.results.ResLiveTitleInfos;
import com.jh.live.tasks.dtos.results.ResStoreBindingDto;
import com.jh.live.utils.HttpUtils;
import com.jh.live.views.dtos.DataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加直播设备model
 */
public class AddLiveCameraModel extends BaseModel {

    /**
     * Set only by getPresenterCallback. Every response handler checks it for null before
     * reporting, so while it is unset, results and validation messages are dropped without notice.
     */
    private IAddLiveCameraCallback mCallback;
    /**
     * Sent with both submit requests and with the binding query. A successful submit overwrites it
     * with the id returned by the server.
     */
    private String mStoreId;//门店id
    /**
     * This is the value that goes into the submit requests. setmStoreStatus writes it together
     * with mStoreStateReal, and the getter reads mStoreStateReal.
     */
    private int mStoreStatus = 0;//门店直播状态
    private String mAppKey;
    private String mAppSecret;
    /**
     * getEziveList reads this as the accessToken. getEZiveToken passes the token it receives only
     * to the callback and does not store it, so the presenter must set it through setmEziveToken
     * before listing.
     */
    private String mEziveToken;
    /**
     * checkCanSubmitEZive checks this field by field, and submitLiveCameraEZive then sends it
     * unchanged.
     */
    private ReqSubmitCameraEZiveInfoDto mInfo;

    /**
     * Paging state: mPageIndex is the zero-based page being requested, mPageSize is the fixed
     * count per page, and a mPageTotal of -1 means no page count has arrived yet.
     */
    private int mPageIndex = 0;
    private int mPageSize = 50;
    private int mPageTotal = -1;
    private int mStoreStateReal;

    /**
     * Both lists are rebuilt in place from responses, and the getters return these same instances,
     * so a caller holding one sees later refills.
     */
    private ArrayList<DataModel> titleDatas = new ArrayList<>();
    private ArrayList<DataModel> storeBindingDatas = new ArrayList<>();

    public AddLiveCameraModel(IBasePresenterCallback pCallback) {
        super(pCallback);
    }

    @Override
    public void getPresenterCallback() {
        // The cast throws ClassCastException if the presenter callback given to the constructor
        // does not implement IAddLiveCameraCallback.
        mCallback = (IAddLiveCameraCallback) mBasePresenterCallback;
    }

    public String getmStoreId() {
        return mStoreId;
    }

    public void setmStoreId(String mStoreId) {
        this.mStoreId = mStoreId;
    }

    public int getmStoreStatus() {
        // Returns mStoreStateReal. Only setmStoreStatus writes it, and it always writes the same
        // value to mStoreStatus.
        return mStoreStateReal;
    }

    public void setmStoreStatus(int mStoreStatus) {
        this.mStoreStateReal = mStoreStatus;
        this.mStoreStatus = mStoreStatus;
    }

    public String getmAppKey() {
        return mAppKey;
    }

    public void setmAppKey(String mAppKey) {
        this.mAppKey = mAppKey;
    }

    public String getmAppSecret() {
        return mAppSecret;
    }

    public void setmAppSecret(String mAppSecret) {
        this.mAppSecret = mAppSecret;
    }


    public String getmEziveToken() {
        return mEziveToken;
    }

    public void setmEziveToken(String mEziveToken) {
        this.mEziveToken = mEziveToken;
    }

    public ReqSubmitCameraEZiveInfoDto getmInfo() {
        return mInfo;
    }

    public void setmInfo(ReqSubmitCameraEZiveInfoDto mInfo) {
        this.mInfo = mInfo;
    }

    private String mModuleId;
    private String mCooperLayoutId;

    public void setModuleId(String moduleId) {
        this.mModuleId = moduleId;
    }

    public void setCooperlayOutId(String cooperlayOutId) {
        this.mCooperLayoutId = cooperlayOutId;
    }

    public String getModuleId() {
        return this.mModuleId;
    }

    public String getCooperlayOutId() {
        return this.mCooperLayoutId;
    }

    /**
     * 提交直播设备
     */
    public void submitLiveCameraJH(final String sn, final String liveTitle) {
        // Validation runs before any network work and reports only the first missing value,
        // checking sn before liveTitle. The failure goes through submitCameraFailed with
        // isNoNetWork false.
        String errorMsg = checkCanSubmitJH(sn, liveTitle);
        if(!TextUtils.isEmpty(errorMsg)){
            if(mCallback!=null){
                mCallback.submitCameraFailed(errorMsg,false);
            }
            return;
        }
        SubmitLiveCameraTask submitLiveCameraTask = new SubmitLiveCameraTask(AppSystem.getInstance().getContext(), new ICallBack<ResApplyCommentDto>() {
            @Override
            public void success(ResApplyCommentDto obj) {
                if (obj.isIsSuccess()) {
                    // The store id from the server is kept, so a later submit or
                    // getStoreBindingInfo sends it instead of whatever was set before.
                    mStoreId = obj.getStoreId();
                    if (mCallback != null) {
                        mCallback.submitCameraSuccessed(obj);
                    }
                } else {
                    if (mCallback != null) {
                        mCallback.submitCameraFailed(obj.getMessage(), false);
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (mCallback != null) {
                    mCallback.submitCameraFailed(errMsg, isNoNetWork);
                }
            }
        }) {
            @Override
            public ReqSubmitCameraBaseDto initRequest() {
                // Fields are read here rather than captured when submitLiveCameraJH runs, so the
                // request carries the values current when the task builds it.
                ReqSubmitCameraJHDto request = new ReqSubmitCameraJHDto();
                request.setStoreId(mStoreId);
                request.setStoreStatus(mStoreStatus);
                request.setLiveTitle(liveTitle);
                request.setSn(sn);
                request.setAppName(AppSystem.getInstance().getAPPName());
                request.setCooperlayOutId(mCooperLayoutId);
                request.setModuleId(mModuleId);
                request.setAppId(AppSystem.getInstance().getAppId());
                request.setUserId(ILoginService.getIntance().getLastUserId());
                return request;
            }

            @Override
            public String initRequestUrl() {
                return HttpUtils.submitLiveCamera();
            }
        };
        JHTaskExecutor.getInstance().addTask(submitLiveCameraTask);
    }

    /**
     * 求取Token
     */
    public void getEZiveToken(String appKey, String appSecret) {
        // Same pattern as the SN submit: an empty key or secret is reported through
        // getEZiveTokenFailed and no task is queued.
        String msg = checkCanGetEZiveToken(appKey, appSecret);
        if(!TextUtils.isEmpty(msg)){
            if(mCallback!=null){
                mCallback.getEZiveTokenFailed(msg,false);
            }
            return;
        }
        GetEZiveTokenTask task = new GetEZiveTokenTask(AppSystem.getInstance().getContext(), new ICallBack<ResEZiveTokenDto>() {
            @Override
            public void success(ResEZiveTokenDto obj) {
                // The code is compared as the string "200" with the constant first, so a null code
                // takes the failure branch instead of throwing.
                if ("200".equals(obj.getCode())) {
                    if (mCallback != null) {
                        mCallback.getEZiveTokenSuccessed(obj);
                    }
                } else {
                    if (mCallback != null) {
                        mCallback.getEZiveTokenFailed(obj.getMsg(), false);
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (mCallback != null) {
                    mCallback.getEZiveTokenFailed(errMsg, isNoNetWork);
                }
            }
        }) {
            @Override
            public String initRequest() {
                StringBuffer request = new StringBuffer();
                // Builds a form body such as appKey=K&appSecret=S from the two arguments exactly
                // as they were given.
                request.append("appKey=").append(appKey).append("&appSecret=").append(appSecret);
                return request.toString();
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * 获取萤石直播列表(第一次请求)
     */
    public void initEZiveList() {
        // Resets to the first page only. mPageTotal keeps the count from any earlier response
        // until the new one arrives.
        mPageIndex = 0;
        getEziveList();
    }

    /**
     * 获取萤石直播列表(更多请求)
     */
    public void loadMoreEziveList() {
        // Worked case: a total of 120 gives mPageTotal 3, so the pages are indices 0 to 2. At
        // index 2 the check 2 >= 2 returns without a request. While mPageTotal is still -1, the
        // check never stops the request.
        if (mPageTotal >= 0 && mPageIndex >= mPageTotal - 1) {
            return;
        }
        mPageIndex++;
        getEziveList();
    }

    /**
     * 获取萤石直播列表
     */
    private void getEziveList() {
        GetEZiveDeviceListTask task = new GetEZiveDeviceListTask(AppSystem.getInstance().getContext(), new ICallBack<ResEZiveDeviceDto>() {
            @Override
            public void success(ResEZiveDeviceDto obj) {
                if ("200".equals(obj.getCode())) {
                    ResEZiveDevicePageDto pageDto = obj.getPage();
                    // A total of 0 sets mPageTotal to 0, so a later loadMoreEziveList call
                    // requests nothing.
                    if (pageDto.getTotal() == 0) {
                        mPageTotal = 0;
                    } else {
                        // Rounds up so that a partial last page counts: 120 / 50 = 2.4 gives 3,
                        // while 100 / 50 gives exactly 2.
                        mPageTotal = (int) Math.ceil((double) pageDto.getTotal() / mPageSize);
                    }
                    if (mCallback != null) {
                        mCallback.getEZiveListSuccessed(obj);
                    }
                } else {
                    // Undoes the increment from loadMoreEziveList, so the next call asks for the
                    // same page again. The floor at 0 covers a failed first page, which goes from
                    // 0 to -1 and back to 0.
                    mPageIndex--;
                    if (mPageIndex < 0) mPageIndex = 0;
                    if (mCallback != null) {
                        mCallback.getEZiveListFailed(obj.getMsg(), false);
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                mPageIndex--;
                if (mPageIndex < 0) mPageIndex = 0;
                if (mCallback != null) {
                    mCallback.getEZiveListFailed(errMsg, isNoNetWork);
                }
            }
        }) {
            @Override
            public String initRequest() {
                ReqEZiveDeviceDto request = new ReqEZiveDeviceDto();
                request.setAccessToken(mEziveToken);
                request.setPageSize(mPageSize);
                request.setPageStart(mPageIndex);
                StringBuffer str = new StringBuffer();
                // pageStart carries the page index, not an item offset, and the returned query
                // string is what the task sends.
                str.append("accessToken=").append(mEziveToken).append("&pageStart=").append(mPageIndex)
                        .append("&pageSize=").append(mPageSize);
                return str.toString();
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * 提交直播设备(萤石)
     */
    public void submitLiveCameraEZive() {
        // Returns early with the first problem found in mInfo, reported as a submit failure rather
        // than as a token failure.
        String msg = checkCanSubmitEZive();
        if(!TextUtils.isEmpty(msg)){
            if(mCallback!=null){
                mCallback.submitCameraFailed(msg,false);
            }
            return;
        }
        SubmitEZTokenTask task = new SubmitEZTokenTask(AppSystem.getInstance().getContext(), new ICallBack<ResStoreIdDto>() {
            @Override
            public void success(ResStoreIdDto obj) {
                if (obj.isIsSuccess()) {
                    // As with the SN submit, the returned store id replaces mStoreId for later
                    // requests. Success is reported through submitEZiveTokenSuccessed, but
                    // failures go through submitCameraFailed.
                    mStoreId = obj.getStoreId();
                    Log.e("lyh","storeId:"+mStoreId);
                    if (mCallback != null) {
                        mCallback.submitEZiveTokenSuccessed(obj);
                    }
                } else {
                    if (mCallback != null) {
                        mCallback.submitCameraFailed(obj.getMessage(), false);
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (mCallback != null) {
                    mCallback.submitCameraFailed(errMsg, isNoNetWork);
                }
            }
        }) {
            @Override
            public ReqSubmitCameraEZiveDto initRequest() {
                ReqSubmitCameraEZiveDto request = new ReqSubmitCameraEZiveDto();
                request.setStoreId(mStoreId);
                request.setStoreStatus(mStoreStatus);
                request.setEziveInfo(mInfo);
                request.setAppId(AppSystem.getInstance().getAppId());
                request.setCooperlayOutId(mCooperLayoutId);
                request.setModuleId(mModuleId);
                request.setAppName(AppSystem.getInstance().getAPPName());
                request.setUserId(ILoginService.getIntance().getLastUserId());
                // isOpen is always sent as "1" from this method.
                request.setIsOpen("1");
                return request;
            }

            @Override
            public String initRequestUrl() {
                return HttpUtils.submitBusLiveEzive();
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * 检查是否可以提交直播设备
     */
    private String checkCanSubmitJH(String sn, String liveTitle) {
        if (TextUtils.isEmpty(sn)) {
            return "请输入设备SN号！";
        } else if (TextUtils.isEmpty(liveTitle)) {
            return "请选择直播标题！";
        } else {
            return "";
        }
    }

    /**
     * 检查是否可以提交直播设备（萤石）
     */
    private String checkCanSubmitEZive() {
        // The null check comes first so the field checks that follow cannot dereference a null
        // mInfo. After that, the fields are checked in a fixed order and only the first empty one
        // is reported.
        if (mInfo == null) {
            return "萤石直播数据错误";
        } else if (TextUtils.isEmpty(mInfo.getAppKey())) {
            return "萤石appKey错误！";
        } else if (TextUtils.isEmpty(mInfo.getAppSecret())) {
            return "萤石appSecret错误！";
        } else if (TextUtils.isEmpty(mInfo.getChannelNo())) {
            return "萤石通道号错误！";
        } else if (TextUtils.isEmpty(mInfo.getDeviceSerial())) {
            return "萤石序列号错误！";
        } else if (TextUtils.isEmpty(mInfo.getName())) {
            return "请选择直播标题！";
        } else if (TextUtils.isEmpty(mInfo.getToken())) {
            return "萤石Token错误！";
        } else {
            return "";
        }
    }

    /**
     * 检查是否可以获取Token（萤石）
     */
    private String checkCanGetEZiveToken(String appKey, String appSecret) {
        if (TextUtils.isEmpty(appKey)) {
            return "请输入appKey！";
        } else if (TextUtils.isEmpty(appSecret)) {
            return "请输入appSecret！";
        } else {
            return "";
        }
    }

    /**
     * 获取标题
     */
    public void getLiveTitleInfo() {
        // Only the callback is supplied here. The anonymous subclass overrides nothing, so the
        // request and the URL come from GetLiveTitleInfoTask itself.
        GetLiveTitleInfoTask task = new GetLiveTitleInfoTask(AppSystem.getInstance().getContext(), new ICallBack<ResLiveTitleInfos>() {
            @Override
            public void success(ResLiveTitleInfos obj) {
                if (obj.isIsSuccess()) {
                    // titleDatas is rebuilt only when the response is flagged successful, yet
                    // getLiveTitleSuccessed fires either way. The receiver has to check the flag
                    // on obj itself.
                    reGroupData(obj);
                }
                if (mCallback != null) {
                    mCallback.getLiveTitleSuccessed(obj);
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (mCallback != null) {
                    mCallback.getLiveTitleFailed(errMsg, isNoNetWork);
                }
            }
        }) {
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * 获取门店已经绑定的设备
     */
    public void getStoreBindingInfo() {
        GetStoreBindingTask task = new GetStoreBindingTask(AppSystem.getInstance().getContext(), new ICallBack<ResStoreBindingDto>() {
            @Override
            public void success(ResStoreBindingDto obj) {
                // The list is checked before the success flag, so a null or empty list reports a
                // fixed message even when the server flagged success. This also keeps
                // reGroupStoreData from being handed a null list.
                if (obj==null||obj.getString()==null||obj.getString().size()<=0) {
                    if (mCallback != null) {
                        mCallback.getStoreBindingFailed("您未在线购买过设备！", false);
                    }
                    return;
                }
                if (obj.getIsSuccess()) {
                    // storeBindingDatas is cleared and refilled, so calling this twice lists each
                    // serial once.
                    reGroupStoreData(obj);
                    if (mCallback != null) {
                        mCallback.getStoreBindingSuccessed(obj);
                    }
                } else {
                    if (mCallback != null) {
                        mCallback.getStoreBindingFailed(obj.getMessage(), false);
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (mCallback != null) {
                    mCallback.getStoreBindingFailed(errMsg, isNoNetWork);
                }
            }
        }) {
            @Override
            public ReqStoreQRcode initRequest() {
                ReqStoreQRcode request = new ReqStoreQRcode();
                // Whatever mStoreId holds when the request is built is sent, whether it came from
                // setmStoreId or from an earlier successful submit.
                request.setStoreId(mStoreId);
                return request;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * Each serial string becomes a DataModel with only its name set, and the order of the response
     * is kept. The method is public, so it can also be fed a response directly.
     */
    public void reGroupStoreData(ResStoreBindingDto obj) {
        List<String> datas = obj.getString();
        storeBindingDatas.clear();
        for (String infos : datas) {
            DataModel title = new DataModel();
            title.setName(infos);
            storeBindingDatas.add(title);
        }
    }

    /**
     * Clears titleDatas and refills it, so repeated title requests do not add the same titles
     * again.
     */
    private void reGroupData(ResLiveTitleInfos obj) {
        List<LiveTitleInfo> datas = obj.getInfos();
        titleDatas.clear();
        // Copies code and name from each title. The order of the response is kept, and that order
        // is what getTitleDatas exposes.
        for (LiveTitleInfo infos : datas) {
            DataModel title = new DataModel();
            title.setCode(infos.getCode());
            title.setName(infos.getName());
            titleDatas.add(title);
        }
    }

    public ArrayList<DataModel> getTitleDatas() {
        return titleDatas;
    }

    public ArrayList<DataModel> getStoreBindingSn() {
        return storeBindingDatas;
    }


    /**
     * The recorder serial used by getDvrAisleData is set only through setDVRSERNO, and it is
     * separate from the sn parameter of submitLiveCameraJH.
     */
    private String sn;

    public void setDVRSERNO(String sn) {
        this.sn = sn;
    }


    /**
     * 获取现有通道信息
     */
    public void getDvrAisleData() {
        String msg = checkGetDvrList(sn);
        // When sn is empty and a callback is set, the message is reported and no request is
        // queued.
        if (!TextUtils.isEmpty(msg) && mCallback != null) {
            mCallback.getDVRAisleDataFailed(msg, false);
            return;
        }
        GetLiveBoxCamerasTask getLiveBoxCamerasTask = new GetLiveBoxCamerasTask(AppSystem.getInstance().getContext(), new ICallBack<ResLiveBoxChannel>() {

            @Override
            public void success(ResLiveBoxChannel obj) {
                if (mCallback != null) {
                    if (obj.isIsSuccess()) {
                        mCallback.getDVRAisleDataSuccessed(obj);
                    } else {
                        // A server-side rejection is passed on with isNoNetWork set to false,
                        // like the other requests in this class.
                        mCallback.getDVRAisleDataFailed(obj.getMessage(), false);
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (mCallback != null) {
                    mCallback.getDVRAisleDataFailed(errMsg, isNoNetWork);
                }
            }
        }) {
            @Override
            public String initRequestUrl() {
                return HttpUtils.getDvrAisleData();
            }

            @Override
            public ReqLiveBoxCameras initRequest() {
                ReqLiveBoxCameras request = new ReqLiveBoxCameras();
                // The request carries only the serial. The URL comes from
                // HttpUtils.getDvrAisleData, as overridden below.
                request.setSer(sn);
                return request;
            }
        };

        JHTaskExecutor.getInstance().addTask(getLiveBoxCamerasTask);
    }

    private String checkGetDvrList(String sn) {
        if (TextUtils.isEmpty(sn)) {
            return "请输入硬盘录像机上的SER NO号！";
        } else {
            return "";
        }
    }

    /**
     * 获取模块信息
     */
    public void getEqModuleInfo(){
        // Builds the task with only a callback and no request or URL override, so both come from
        // GetModuleInfoTask.
        GetModuleInfoTask task = new GetModuleInfoTask(AppSystem.getInstance().getContext(), new ICallBack<GetModuleInfoRes>() {
            @Override
            public void success(GetModuleInfoRes obj) {
                // If either the callback or the response is null, nothing is reported for this
                // request.
                if(mCallback!=null&&obj!=null){
                    if(obj.getIsSuccess()){
                        mCallback.getModuleInfoSuccess(obj);
                    }else{
                        mCallback.getModuleInfoFail(obj.getMessage(),false);
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if(mCallback!=null){
                    mCallback.getModuleInfoFail(errMsg,isNoNetWork);
                }
            }
        });
        JHTaskExecutor.getInstance().addTask(task);
    }
}

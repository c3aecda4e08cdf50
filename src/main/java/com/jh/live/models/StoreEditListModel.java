/*
 * Drives the store-related network requests for one screen. Each public request method builds a
 * task with an anonymous result handler and a request-building override, then queues it on the
 * shared JHTaskExecutor. Request inputs come from fields set beforehand through the setters:
 * request URL, store id, store name and app id. Results go to one of three listener fields: the
 * QR-code listener, the listener shared by the CKO and search lists, and the store-relation
 * listener taken from the presenter callback. Set the needed fields and listeners before calling a
 * request method, because a listener left null simply drops that result.
 */
package com.jh.live.models;

import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.fragments.callbacks.ICallStoreQRcode;
import com.jh.live.fragments.callbacks.ICkoStoreListCallback;
import com.jh.live.fragments.callbacks.IGetBusStoreRelatListCallback;
import com.jh.live.tasks.AddPurchaseRecordsTask;
import com.jh.live.tasks.GetBusStoreRelatListTask;
import com.jh.live.tasks.GetCkoStoreTask;
import com.jh.live.tasks.GetSearchStoreTask;
import com.jh.live.tasks.GetStoreQRCodeTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqAddPurchasDto;
import com.jh.live.tasks.dtos.requests.ReqSearchStoreDto;
import com.jh.live.tasks.dtos.requests.ReqStoreListDto;
import com.jh.live.tasks.dtos.requests.ReqStoreQRcode;
import com.jh.live.tasks.dtos.results.ResBusStoreRelatDto;
import com.jh.live.tasks.dtos.results.ResCkoStoreListsDto;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;
import com.jh.live.tasks.dtos.results.StoreQRCodeDto;

public class StoreEditListModel extends BaseModel {
    private IGetBusStoreRelatListCallback storeRelatCallback;//店铺信息
    private ICallStoreQRcode callback;//二维码信息
    private ICkoStoreListCallback ckoCallback;//CKO 店铺用户表
    /**
     * Endpoint returned by the QR-code task's initRequestUrl override; only getStoreQrcode reads
     * it.
     */
    private String req_url;
    /**
     * Store id sent by getStoreQrcode and addRecordInfo; when it is null or empty, the QR-code
     * request object becomes null.
     */
    private String storeId;
    /** 传当前的appid*/
    private String mAppId;
    private String storeName;//店铺名称 验证查询条件

    /**
     * Registers the QR-code listener despite the getter-style name; only getStoreQrcode reports to
     * it.
     */
    public void getCallBack(ICallStoreQRcode callback) {
        this.callback = callback;
    }

    public String getReq_url() {
        return req_url;
    }

    public void setReq_url(String req_url) {
        this.req_url = req_url;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public StoreEditListModel(IBasePresenterCallback pCallback) {
        super(pCallback);
    }

    /**
     * Casts the presenter callback kept by BaseModel, so a presenter that does not implement
     * IGetBusStoreRelatListCallback fails here with ClassCastException; relation and purchase
     * results both go to this listener.
     */
    @Override
    public void getPresenterCallback() {
        this.storeRelatCallback = (IGetBusStoreRelatListCallback) mBasePresenterCallback;
    }

    public void setAppId(String appId) {
        this.mAppId = appId;
    }

    /**
     * Registers the listener shared by getCkoStoreList and getSearchStoreList, so both kinds of
     * list arrive at the same ckosuccessed and ckoFailed methods.
     */
    public void getCkoStoreCallback(ICkoStoreListCallback callback) {
        this.ckoCallback = callback;
    }

    /**
     * @return appId
     */
    public String getAppId() {
        // Null until setAppId is called or a CKO or relation request fills the field from
        // AppSystem.
        return mAppId;
    }

    /**
     * Success is decided by comparing the string flag to "true" exactly, so any other value, such
     * as "True" or "false", goes to faileds with the server message and the no-network flag false.
     */
    public void getStoreQrcode() {
        GetStoreQRCodeTask task = new GetStoreQRCodeTask(AppSystem.getInstance().getContext(), new ICallBack<StoreQRCodeDto>() {

            public void success(StoreQRCodeDto obj) {
                if (obj.getIsSuccess().equals("true")) {
                    if (null != callback)
                        callback.successful(obj);
                } else {
                    if (null != callback)
                        callback.faileds(obj.getMessage(), false);
                }
            }

            public void fail(String errMsg, boolean isNoNetWork) {
                if (null != callback)
                    callback.faileds(errMsg, isNoNetWork);
            }
        }) {
            // The URL is read when the task asks for it, so the req_url value current at that
            // moment is used, not the one at call time.
            public String initRequestUrl() {
                return StoreEditListModel.this.req_url;
            }

            public ReqStoreQRcode initRequest() {
                ReqStoreQRcode info = new ReqStoreQRcode();
                // Returns null instead of a request when storeId is null or empty.
                if (TextUtils.isEmpty(storeId)) {
                    info = null;
                } else {
                    info.setStoreId(storeId);
                }
                return info;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * 获取CKO店铺列表
     */
    public void getCkoStoreList() {
        GetCkoStoreTask task = new GetCkoStoreTask(AppSystem.getInstance().getContext(), new ICallBack<ResCkoStoreListsDto>() {

            // A null response is ignored, so the listener hears nothing in that case.
            public void success(ResCkoStoreListsDto obj) {
                if (null != obj) {
                    if (obj.isIsSuccess()) {
                        if (null != ckoCallback)
                            ckoCallback.ckosuccessed(obj);
                    } else {
                        if (null != ckoCallback)
                            ckoCallback.ckoFailed(obj.getMessage(), false);
                    }
                }
            }

            public void fail(String errMsg, boolean isNoNetWork) {
                if (null != ckoCallback)
                    ckoCallback.ckoFailed(errMsg, isNoNetWork);
            }
        }) {

            @Override
            public ReqStoreListDto initRequest() {
                ReqStoreListDto dto = new ReqStoreListDto();
                // Falls back to the application's app id when none was set and stores it in
                // mAppId, so later requests and getAppId reuse it.
                if (TextUtils.isEmpty(mAppId)) {
                    mAppId = AppSystem.getInstance().getAppId();
                }
                dto.setAppId(mAppId);
                dto.setUserId(ContextDTO.getCurrentUserId());
                dto.setUserName(ContextDTO.getUserName());
                return dto;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * 按店铺名称搜索店铺
     */
    public void getSearchStoreList() {
        GetSearchStoreTask task = new GetSearchStoreTask(AppSystem.getInstance().getContext(), new ICallBack<ResCkoStoreListsDto>() {

            public void success(ResCkoStoreListsDto obj) {
                if (null != obj) {
                    if (obj.isIsSuccess()) {
                        if (null != ckoCallback)
                            ckoCallback.ckosuccessed(obj);
                    } else {
                        if (null != ckoCallback)
                            ckoCallback.ckoFailed(obj.getMessage(), false);
                    }
                }
            }

            public void fail(String errMsg, boolean isNoNetWork) {
                if (null != ckoCallback)
                    ckoCallback.ckoFailed(errMsg, isNoNetWork);
            }
        }) {
            // Unlike the CKO request, this uses the application's app id directly and ignores
            // mAppId; storeName is sent exactly as set, even when null.
            public ReqSearchStoreDto initRequest() {
                ReqSearchStoreDto dto = new ReqSearchStoreDto();
                dto.setStoreName(storeName);
                dto.setAppId(AppSystem.getInstance().getAppId());
                return dto;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * 查询店铺关系
     */
    public void getBusStoreRelatList(final int httpState) {
        // httpState is captured as final so the anonymous request builder can put it in the
        // request's type field.
        GetBusStoreRelatListTask task = new GetBusStoreRelatListTask(AppSystem.getInstance().getContext(), new ICallBack<ResBusStoreRelatDto>() {

            @Override
            public void success(ResBusStoreRelatDto obj) {
                // A null response is dropped without notifying storeRelatCallback.
                if (null != obj) {
                    if (obj.isIsSuccess()) {
                        if (null != storeRelatCallback)
                            storeRelatCallback.storeRelatSuccessed(obj);
                    } else {
                        if (null != storeRelatCallback)
                            storeRelatCallback.storeRelatFailed(obj.getMessage(), false);
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                if (null != storeRelatCallback)
                    storeRelatCallback.storeRelatFailed(errMsg, isNoNetWork);
            }
        }) {

            @Override
            public ReqStoreListDto initRequest() {
                ReqStoreListDto dto = new ReqStoreListDto();
                // Same app id fallback as getCkoStoreList, which also fills mAppId for later
                // calls.
                if (TextUtils.isEmpty(mAppId)) {
                    mAppId = AppSystem.getInstance().getAppId();
                }
                dto.setType(httpState);
                dto.setAppId(mAppId);
                dto.setUserId(ContextDTO.getCurrentUserId());
                dto.setUserName(ContextDTO.getUserName());
                return dto;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * 添加购买记录
     */
    public void addRecordInfo() {
        // Records a purchase for storeId under the current user; results go to the purchase
        // methods of the store-relation listener, not to its relation methods.
        AddPurchaseRecordsTask task = new AddPurchaseRecordsTask(AppSystem.getInstance().getContext(), new ICallBack<ResulLivePraiseDto>() {
            @Override
            public void success(ResulLivePraiseDto obj) {
                if (null != obj) {
                    if (obj.isIsSuccess()) {
                        if (null != storeRelatCallback)
                            storeRelatCallback.purchaseSuccessed(obj);
                    } else {
                        if (null != storeRelatCallback)
                            storeRelatCallback.purchaseFailed(obj.getMessage(), false);
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // Transport failures are reported with the no-network flag false, whatever
                // isNoNetWork was.
                if (null != storeRelatCallback)
                    storeRelatCallback.purchaseFailed(errMsg, false);
            }
        }) {
            @Override
            public ReqAddPurchasDto initRequest() {
                ReqAddPurchasDto dto = new ReqAddPurchasDto();
                ReqAddPurchasDto.PurchaseRecordsDTO reDto = new ReqAddPurchasDto.PurchaseRecordsDTO();
                // storeId is read when the request is built; the app id comes from the
                // application, not from mAppId.
                reDto.setStoreId(storeId);
                reDto.setAppId(AppSystem.getInstance().getAppId());
                reDto.setUserId(ContextDTO.getCurrentUserId());
                dto.setPurchaseRecordsDTO(reDto);
                return dto;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

}

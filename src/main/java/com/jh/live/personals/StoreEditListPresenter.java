/*
 * Presenter for store lists that keeps request parameters (app id, request URL, store id and name)
 * in StoreEditListModel. It triggers the model's QR-code, cko-list, search, paged relation-list
 * and purchase-record requests. Relation-list and purchase results come back through the
 * overridden callbacks and go to IGetStoreRelatViewCallback. QR-code and cko-list results go to
 * callbacks handed straight to the model. identitySure bypasses the model: it builds a request
 * from the current user's id, account and app id and queues an IdentitySureTask. Every setter and
 * request needs getModel to have run first.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.ICallStoreQRcode;
import com.jh.live.fragments.callbacks.ICkoStoreListCallback;
import com.jh.live.fragments.callbacks.IGetBusStoreRelatListCallback;
import com.jh.live.fragments.callbacks.IGetStoreRelatViewCallback;
import com.jh.live.models.StoreEditListModel;
import com.jh.live.storeenter.dto.entity.ReqResultBase;
import com.jh.live.storeenter.dto.req.IdentitySureReq;
import com.jh.live.storeenter.interfaces.IdentitySureCallback;
import com.jh.live.storeenter.task.IdentitySureTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResBusStoreRelatDto;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;

/***
 * 门店列表
 */
public class StoreEditListPresenter extends BasePresenter implements IGetBusStoreRelatListCallback {

    private IGetStoreRelatViewCallback mViewCallback;
    private StoreEditListModel mModel;

    public StoreEditListPresenter(Context context, IBaseViewCallback baseViewCallback) {
        super(context, baseViewCallback);
    }

    /**
     * Passes the QR-code callback to the model, which reports to it directly rather than through
     * this presenter.
     */
    public void setCallBack(ICallStoreQRcode storeQrcodeCallback) {
        mModel.getCallBack(storeQrcodeCallback);
    }

    public void setCkoCallback(ICkoStoreListCallback ckoStoreListCallback) {
        mModel.getCkoStoreCallback(ckoStoreListCallback);
    }

    @Override
    public void getViewCallback() {
        // Unlike an unchecked cast, a view that does not implement IGetStoreRelatViewCallback
        // leaves mViewCallback null, so every relay below silently does nothing.
        if (mBaseViewCallback instanceof IGetStoreRelatViewCallback) {
            mViewCallback = (IGetStoreRelatViewCallback) mBaseViewCallback;
        }

    }

    @Override
    public void getModel() {
        mModel = new StoreEditListModel(this);
    }

    public void setAppId(String appId) {
        mModel.setAppId(appId);
    }

    public String getAppId() {
        return mModel.getAppId();
    }

    public void setReqUrl(String req_url) {
        mModel.setReq_url(req_url);
    }

    public void setStoreId(String storeId) {
        mModel.setStoreId(storeId);
    }

    public void setStoreName(String storeName) {
        mModel.setStoreName(storeName);
    }

    public void getStoreQRcode() {
        mModel.getStoreQrcode();
    }

    public void getCkoStoreList() {
        mModel.getCkoStoreList();
    }

    public void getSearchStoreList() {
        mModel.getSearchStoreList();
    }

    /**
     * pageIndex is passed unchanged to the model's paged relation request, and the result arrives
     * in storeRelatSuccessed or storeRelatFailed.
     */
    public void getStoreRelatList(int pageIndex) {
        mModel.getBusStoreRelatList(pageIndex);
    }

    public void addPurchaseInfo() {
        mModel.addRecordInfo();
    }


    @Override
    public void storeRelatSuccessed(ResBusStoreRelatDto resBusStoreRelatDto) {
        if (mViewCallback != null) {
            mViewCallback.successed(resBusStoreRelatDto);
        }
    }

    @Override
    public void storeRelatFailed(String failedMsg, boolean isShowNoNet) {
        if (mViewCallback != null) {
            mViewCallback.failed(failedMsg, isShowNoNet);
        }
    }

    @Override
    public void purchaseSuccessed(ResulLivePraiseDto data) {
        if (mViewCallback != null) {
            mViewCallback.purchaseSuccessed(data);
        }
    }

    @Override
    public void purchaseFailed(String errMsg, boolean isNoNetWork) {
        if (mViewCallback != null) {
            mViewCallback.purchaseFailed(errMsg, isNoNetWork);
        }
    }

    /**
     * 实名认证
     *
     * @param licenceCode         营业执照注册号
     * @param idNumber            法人/负责人身份证号
     * @param storeId             门店id
     * @param identitySureCallback 回调
     */
    public void identitySure(String licenceCode, String idNumber,
                             String storeId, final IdentitySureCallback identitySureCallback) {
        IdentitySureReq identitySureReq = new IdentitySureReq();
        identitySureReq.setLicenceCode(licenceCode);
        identitySureReq.setCreditNum(idNumber);
        identitySureReq.setStoreId(storeId);
        identitySureReq.setUserId(ContextDTO.getCurrentUserId());
        identitySureReq.setAccount(ILoginService.getIntance().getAccount());
        identitySureReq.setAppId(AppSystem.getInstance().getAppId());
        // The task is built with the application-wide context from AppSystem, not the presenter's
        // context.
        IdentitySureTask identitySureTask = new IdentitySureTask(AppSystem.getInstance().getContext(), identitySureReq, new ICallBack<ReqResultBase>() {
            @Override
            public void success(ReqResultBase reqResultBase) {
                // A null result invokes neither callback, so the caller hears nothing.
                if (reqResultBase != null) {
                    if (reqResultBase.isIsSuccess()) {
                        identitySureCallback.identitySureSuccess(reqResultBase);
                    }else {
                        // A response that is not successful is reported with an empty message and
                        // the no-network flag set to false.
                        identitySureCallback.identitySureFail("", false);
                    }
                }
            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                identitySureCallback.identitySureFail(errMsg, isNoNetWork);
            }
        });
        // Only queues the task and returns; the outcome reaches identitySureCallback later through
        // the ICallBack above.
        JHTaskExecutor.getInstance().addTask(identitySureTask);
    }
}

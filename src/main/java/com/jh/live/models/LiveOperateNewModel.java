/*
 * Toggles a user's praise of a store, using a local DBHelper table as the record of which stores
 * are already praised. The request's operate type is chosen from that table. When the server
 * reports success, the table row is added or removed and the presenter callback is told the new
 * state. The other fields are plain values kept for a presenter: store, report, live and play
 * type, and shop app id. getPresenterCallback must run before any praise result arrives, because
 * it is the only place the callback field is set.
 */
package com.jh.live.models;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.db.DBHelper;
import com.jh.live.personals.callbacks.ILiveStorePraiseCallback;
import com.jh.live.tasks.LiveStorePraiseTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqStorePraiseDto;
import com.jh.live.tasks.dtos.requests.ReqStorePraiseSubDto;
import com.jh.live.tasks.dtos.results.ResStorePraiseDto;
import com.jh.util.LogUtil;

public class LiveOperateNewModel extends BaseModel {

    private String mStoreId;
    private String mReportInfo;
    private String mStoreName;
    private DBHelper dbHelper;
    private String mReportTel;
    private int mLiveType;
    private int mPlaytype;
    private ILiveStorePraiseCallback callback;
    private String shopAppId;

    public LiveOperateNewModel(IBasePresenterCallback pCallback) {
        super(pCallback);
        // The helper is built on the application context taken from AppSystem, so it does not
        // depend on any one screen's lifetime.
        dbHelper = new DBHelper(AppSystem.getInstance().getContext());
    }


    public String getShopAppId() {
        return shopAppId;
    }

    public void setShopAppId(String shopAppId) {
        this.shopAppId = shopAppId;
    }

    /**
     * True when the local table already holds a praise row for this store id.
     */
    public boolean checkStoreIsPraise(String storeId) {
        return dbHelper.checkStoreIsPraise(storeId);
    }

    /**
     * Only queues the task and returns at once; the outcome comes back later through
     * praiseSuccessed or praiseFailed.
     */
    public void liveStorePraise(final String storeId) {
        LiveStorePraiseTask mTask = new LiveStorePraiseTask(AppSystem.getInstance().getContext(), new ICallBack<ResStorePraiseDto>() {
            @Override
            public void success(ResStorePraiseDto obj) {
                // Log line only; it reads the table a second time but changes nothing.
                LogUtil.println("-----666-" + checkStoreIsPraise(storeId));
                // When the server answers without success, neither the table nor the callback is
                // touched, so the presenter gets no call at all for that request.
                if (obj.isIsSuccess()) {
                    // The table is read again at response time and flipped from its current state.
                    // For example, a store with no row gets a new row here and
                    // praiseSuccessed(true), which means praised.
                    if (checkStoreIsPraise(storeId)) {
                        dbHelper
                                .deletePraise(storeId);
                        callback.praiseSuccessed(false);
                    } else {
                        dbHelper
                                .insertPraise(storeId);
                        callback.praiseSuccessed(true);
                    }
                }

            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
                // Network and server failures leave the local table as it was.
                callback.praiseFailed(errMsg, isNoNetWork);

            }

        }) {

            @Override
            public ReqStorePraiseDto initRequest() {
                ReqStorePraiseDto mReq = new ReqStorePraiseDto();
                ReqStorePraiseSubDto sub = new ReqStorePraiseSubDto();
                sub.setAppId(AppSystem.getInstance().getAppId());
                // A value of 1 asks for a praise and -1 withdraws one. For example, a store
                // already in the table sends -1, and on success its row is deleted.
                int operateType = 1;
                if (checkStoreIsPraise(storeId)) {
                    operateType = -1;
                }

                sub.setOperateType(operateType);
                sub.setStoreId(storeId);
                sub.setUserId(ContextDTO.getCurrentUserId());
                mReq.setStorePraiseSearchDTO(sub);
                return mReq;
            }
        };

        JHTaskExecutor.getInstance().addTask(mTask);
    }

    @Override
    public void getPresenterCallback() {
        // The cast fails with a ClassCastException if the presenter callback given to the
        // constructor does not implement ILiveStorePraiseCallback.
        callback = (ILiveStorePraiseCallback) mBasePresenterCallback;
    }

    public String getStoreId() {
        return mStoreId;
    }

    public void setStoreId(String mStoreId) {
        this.mStoreId = mStoreId;
    }

    public void setReportInfo(String reportInfo) {
        this.mReportInfo = reportInfo;
    }

    public void setReportTel(String reportTel) {
        this.mReportTel = reportTel;
    }

    public String getReportInfo() {
        return mReportInfo;
    }

    public String getReportTel() {
        return mReportTel;
    }

    public String getStoreName() {
        return mStoreName;
    }

    public void setStoreName(String storeName) {
        this.mStoreName = storeName;
    }

    /***
     * 设置直播类型
     */
    public void setLiveType(int liveType) {
        mLiveType = liveType;
    }

    /***
     * 设置播放类型
     */
    public void setPlayType(int playtype) {
        mPlaytype = playtype;
    }

    /***
     * 直播类型
     */
    public int getLiveType() {
        return mLiveType;
    }

    /***
     * 播放类型
     */
    public int getPlaytype() {
        return mPlaytype;
    }
}

/*
 * Presenter that links an ILiveStoreActView to a LiveStoreDetailModel and builds page content
 * through a LiveStoreViewFactory created in the constructor, which receives this presenter.
 * Factory events are passed on to the view (back, share, boss view, full screen) or open
 * LiveDetailH5Activity with the model's store name and load URL. getData runs getStoreDetail,
 * which shows progress, asks the model for the detail at HttpUtils.getLiveStoreDetailUrl() and
 * adds the factory's view for the result. Lifecycle, back key, stop and refresh calls go straight
 * to the factory, and getSharedMsg loads share text and URL into the model behind a progress
 * dialog.
 */
package com.jh.live.livegroup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jh.common.app.application.AppSystem;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.ILoginService;
import com.jh.live.activitys.LiveDetailH5Activity;
import com.jh.live.livegroup.impl.ILiveStoreActView;
import com.jh.live.livegroup.impl.ILiveStoreFactory;
import com.jh.live.livegroup.impl.ILiveStorePersent;
import com.jh.live.models.LiveStoreDetailModel;
import com.jh.live.personals.callbacks.ILiveStoreDetailCallback;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResGetStoreOnLineTimesDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreNewDetailDto;
import com.jh.live.tasks.dtos.results.ResLivsStoreShared;
import com.jh.live.utils.HttpUtil;
import com.jh.live.utils.HttpUtils;
import com.jh.liveinterface.interfaces.ILivePlayerViewNewCallback;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.util.LogUtil;

public class LiveStoreDetailPersent implements ILiveStorePersent, ILivePlayerViewNewCallback {
    private Context context;
    /**
     * Set during construction through initEvent, so the methods that delegate to it can call it
     * without a null check.
     */
    private ILiveStoreFactory factory;
    private LiveStoreDetailModel mModel;
    private ILiveStoreActView view;

    /**
     * All three fields must be set before initEvent runs, because the factory is built from
     * context and mModel and its callback uses view.
     */
    public LiveStoreDetailPersent(ILiveStoreActView view, Context context, LiveStoreDetailModel model) {
        this.context = context;
        this.view = view;
        this.mModel = model;
        initEvent();
    }

    /**
     * Creates the factory only if none exists, then registers one IFactoryCallBack that sends
     * factory events to the view or to the H5 activity.
     */
    private void initEvent() {
        if (this.factory == null) {
            this.factory = new LiveStoreViewFactory(this.context, this.mModel, this);
        }
        this.factory.addFactoryCall(new ILiveStoreFactory.IFactoryCallBack() {
            @Override
            public void finish() {
                LiveStoreDetailPersent.this.view.onBackActivity();
            }

            @Override
            public void onShared() {
                LiveStoreDetailPersent.this.view.gotoShare();
            }

            @Override
            public void directBossClick(View view, String jumpId) {
            }

            @Override
            public void directBossVisiblity() {
                LiveStoreDetailPersent.this.view.setBootToBossView();
            }

            @Override
            public void changeFullScreen(boolean isFull) {
                LiveStoreDetailPersent.this.view.changeFullScreen(isFull);
            }

            @Override
            public void gotoH5DetailActivity() {
                // Uses the presenter's context, not the view, and takes the store name and load
                // URL from the model at click time, so later model updates are picked up.
                LiveDetailH5Activity.startActivity(LiveStoreDetailPersent.this.context, LiveStoreDetailPersent.this.mModel.getStoreName(), LiveStoreDetailPersent.this.mModel.getLoadUrl());
            }

            @Override
            public void setPraiseNum(boolean isPraise) {
            }
        });
    }

    @Override
    public void disPacherLife(int type) {
        // Passes the int lifecycle type to the factory unchanged.
        this.factory.dispatcherLife(type);
    }

    /**
     * Public entry point for loading, same as calling getStoreDetail().
     */
    public void getData() {
        getStoreDetail();
    }

    @Override
    public boolean onKeyGoBack() {
        return this.factory.onKeyGoBack();
    }

    @Override
    public boolean getIsShop() {
        // True only when the shop app id is non-empty and, after trimming, matches the current app
        // id ignoring case; for example " ABC " against "abc" gives true, and an empty id gives
        // false. Only the shop id is trimmed.
        return !TextUtils.isEmpty(this.mModel.getShopAppId()) && this.mModel.getShopAppId().trim().equalsIgnoreCase(AppSystem.getInstance().getAppId());
    }

    @Override
    public void goBackFromLivePlayer() {
    }

    @Override
    public void changeFullScreen(boolean isFull) {
        this.view.changeFullScreen(isFull);
    }

    @Override
    public void playSuccess() {
    }

    @Override
    public void onClickShare() {
    }

    @Override
    public void getNewLiveUrl() {
    }

    @Override
    public void setPraiseNum(boolean isPraise) {
    }

    @Override
    public void gotoH5DetailActivity() {
    }

    @Override
    public void playFailed() {
    }

    @Override
    public boolean getIsShareLive() {
        // True only when the model's flag equals "1"; any other value, such as "0", gives false.
        return this.mModel.getIsShareLive().equalsIgnoreCase("1");
    }

    @Override
    public void getStoreDetail() {
        // Progress is shown and the no-data state is hidden before the request, so a retry after a
        // failure clears the earlier error display.
        this.view.showProgress(true);
        LogUtil.println("getStoreDetail");
        this.view.setNoDataShow(false, false);
        // The URL is always HttpUtils.getLiveStoreDetailUrl(); the two-argument overload below
        // does nothing in this presenter.
        this.mModel.getStoreDetail(new ILiveStoreDetailCallback() {
            @Override
            public void getLiveOnLineTimeSuccessed(ResGetStoreOnLineTimesDto dto) {
            }

            @Override
            public void getLiveOnLineTimeFailed(String msg, boolean isNoNetWork) {
            }

            @Override
            public void getLiveDetailSuccessed(ResLiveStoreNewDetailDto obj) {
                // The factory builds the content view from the result, and it is added before
                // progress is hidden.
                View v = LiveStoreDetailPersent.this.factory.getView(obj);
                LiveStoreDetailPersent.this.view.addView(v);
                LiveStoreDetailPersent.this.view.showProgress(false);
            }

            @Override
            public void getLiveDetailFailed(String msg, boolean isnet) {
                // On failure the no-data state is shown with the network flag, and a factory view
                // built from null is still added to the page.
                LiveStoreDetailPersent.this.view.showProgress(false);
                LiveStoreDetailPersent.this.view.setNoDataShow(true, isnet);
                LiveStoreDetailPersent.this.view.addView(LiveStoreDetailPersent.this.factory.getView(null));
            }
        }, HttpUtils.getLiveStoreDetailUrl());
    }

    @Override
    public void getStoreDetail(String url, boolean isInterface) {
    }

    @Override
    public void stopLiveVideo() {
        this.factory.stopLiveVideo();
    }

    @Override
    public void getSharedMsg() {
        // The dialog labelled "加载中..." is dismissed in both the fail and success callbacks, so it
        // never stays open after the request returns.
        final ProgressDialog dialog = ProgressDialogUtils.getDialog(this.context, "加载中...");
        dialog.show();
        getSharedMsg(new ICallBack<ResLivsStoreShared>() {
            @Override
            public void fail(String errString, boolean isNetError) {
                dialog.dismiss();
            }

            @Override
            public void success(ResLivsStoreShared obj) {
                dialog.dismiss();
                // Share content and URL are stored only when the server reports success, and
                // initShareView(false) then runs; otherwise the dialog just closes and the model
                // is unchanged.
                if (obj.getIsSuccess()) {
                    LiveStoreDetailPersent.this.mModel.setShareContent(obj.getShareContent());
                    LiveStoreDetailPersent.this.mModel.setShareUrl(obj.getShareUrl());
                    LogUtil.println("shared" + LiveStoreDetailPersent.this.mModel.getShareContent(LiveStoreDetailPersent.this.context));
                    LiveStoreDetailPersent.this.view.initShareView(false);
                }
            }
        });
    }

    @Override
    public void getSharedMsg(ICallBack<ResLivsStoreShared> callBack) {
        // Request fields in order: store id, longitude and latitude made into strings by
        // concatenating "", shop app id, current app id, last logged-in user id and model app id.
        HttpUtil.Requst requst = new HttpUtil.Requst(this.mModel.getStoreId(), this.mModel.getLongitude() + "", this.mModel.getLatitude() + "", this.mModel.getShopAppId(), AppSystem.getInstance().getAppId(), ILoginService.getIntance().getLastUserId(), this.mModel.getAppId());
        // Requests the share endpoint, parses the reply as ResLivsStoreShared and hands it to the
        // caller's callback.
        HttpUtil.getHttpData(requst, HttpUtils.getLiveStoreShared(), callBack, ResLivsStoreShared.class);
    }

    @Override
    public void refrushData() {
        // Null-checked, unlike the other delegating methods, so calling it before a factory exists
        // does nothing.
        if (this.factory != null) {
            this.factory.refrushData();
        }
    }
}

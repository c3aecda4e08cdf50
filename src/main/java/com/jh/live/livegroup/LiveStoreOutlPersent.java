/*
 * Presenter that links an ILiveStoreActView to a LiveStoreDetailModel and builds page content
 * through a LiveStoreOutFactory created in the constructor, which receives this presenter. Factory
 * events go to the view or open LiveDetailH5Activity with the model's store name and load URL.
 * getStoreDetail() loads from HttpUtils.getLiveStoreDetailUrl() through the two-argument overload,
 * which accepts any URL: success adds the factory's view for the result, and failure toasts the
 * message and adds a null view. Lifecycle, back key, stop and refresh calls go straight to the
 * factory, and getSharedMsg(callBack) fetches share info for a caller that supplies its own
 * handling.
 */
package com.jh.live.livegroup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jh.app.util.BaseToast;
import com.jh.common.app.application.AppSystem;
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
import com.jh.util.LogUtil;

public class LiveStoreOutlPersent implements ILiveStorePersent, ILivePlayerViewNewCallback {
    private Context context;
    private ILiveStoreFactory factory;
    private LiveStoreDetailModel mModel;
    private ILiveStoreActView view;

    /**
     * Fields are set before initEvent because the factory is built from context and mModel and its
     * callback uses view.
     */
    public LiveStoreOutlPersent(ILiveStoreActView view, Context context, LiveStoreDetailModel model) {
        this.context = context;
        this.view = view;
        this.mModel = model;
        initEvent();
    }

    /**
     * Creates the factory only if none exists, then registers one callback that sends factory
     * events to the view or the H5 activity.
     */
    private void initEvent() {
        if (this.factory == null) {
            this.factory = new LiveStoreOutFactory(this.context, this.mModel, this);
        }
        this.factory.addFactoryCall(new ILiveStoreFactory.IFactoryCallBack() {
            @Override
            public void finish() {
                LiveStoreOutlPersent.this.view.onBackActivity();
            }

            @Override
            public void onShared() {
                LiveStoreOutlPersent.this.view.gotoShare();
            }

            @Override
            public void directBossClick(View view, String jumpId) {
            }

            @Override
            public void directBossVisiblity() {
                LiveStoreOutlPersent.this.view.setBootToBossView();
            }

            @Override
            public void changeFullScreen(boolean isFull) {
                LiveStoreOutlPersent.this.view.changeFullScreen(isFull);
            }

            @Override
            public void gotoH5DetailActivity() {
                // Reads the store name and load URL from the model when the event fires, using the
                // presenter's context.
                LiveDetailH5Activity.startActivity(LiveStoreOutlPersent.this.context, LiveStoreOutlPersent.this.mModel.getStoreName(), LiveStoreOutlPersent.this.mModel.getLoadUrl());
            }

            @Override
            public void setPraiseNum(boolean isPraise) {
            }
        });
    }

    @Override
    public void disPacherLife(int type) {
        // Forwards the int lifecycle type to the factory unchanged.
        this.factory.dispatcherLife(type);
    }

    @Override
    public void getStoreDetail() {
        // Delegates to the overload with the default detail URL.
        getStoreDetail(HttpUtils.getLiveStoreDetailUrl(), false);
    }

    @Override
    public boolean onKeyGoBack() {
        return this.factory.onKeyGoBack();
    }

    @Override
    public boolean getIsShop() {
        // True only for a non-empty shop app id that, once trimmed, equals the current app id
        // ignoring case; for example " ABC " against "abc" gives true.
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
        // True only when the model's flag equals "1"; "0" or any other value gives false.
        return this.mModel.getIsShareLive().equalsIgnoreCase("1");
    }

    @Override
    public void getStoreDetail(String url, boolean isInterface) {
        // Progress is shown and the no-data state is cleared before the request starts.
        this.view.showProgress(true);
        LogUtil.println("getStoreDetail");
        this.view.setNoDataShow(false, false);
        // The caller's URL goes directly to the model, so this overload can load detail from any
        // endpoint.
        this.mModel.getStoreDetail(new ILiveStoreDetailCallback() {
            @Override
            public void getLiveOnLineTimeSuccessed(ResGetStoreOnLineTimesDto dto) {
            }

            @Override
            public void getLiveOnLineTimeFailed(String msg, boolean isNoNetWork) {
            }

            @Override
            public void getLiveDetailSuccessed(ResLiveStoreNewDetailDto obj) {
                // The factory's view for the result is added first, then progress is hidden.
                View v = LiveStoreOutlPersent.this.factory.getView(obj);
                LiveStoreOutlPersent.this.view.addView(v);
                LiveStoreOutlPersent.this.view.showProgress(false);
            }

            @Override
            public void getLiveDetailFailed(String msg, boolean isnet) {
                // On failure an empty message shows no toast; the progress indicator is hidden
                // on this path.
                if (!TextUtils.isEmpty(msg)) {
                    BaseToast.getInstance(AppSystem.getInstance().getContext(), msg).show();
                }
                // addView receives null here rather than a factory view, and on this path no
                // no-data state is set.
                LiveStoreOutlPersent.this.view.addView(null);
                LiveStoreOutlPersent.this.view.showProgress(false);
            }
        }, url);
    }

    @Override
    public void stopLiveVideo() {
        // Forwards to the factory; the factory field is not checked for null here.
        this.factory.stopLiveVideo();
    }

    @Override
    public void getSharedMsg() {
    }

    @Override
    public void getSharedMsg(ICallBack<ResLivsStoreShared> callBack) {
        // Request fields in order: store id, longitude and latitude made into strings by
        // concatenating "", shop app id, current app id, last logged-in user id and model app id.
        HttpUtil.Requst requst = new HttpUtil.Requst(this.mModel.getStoreId(), this.mModel.getLongitude() + "", this.mModel.getLatitude() + "", this.mModel.getShopAppId(), AppSystem.getInstance().getAppId(), ILoginService.getIntance().getLastUserId(), this.mModel.getAppId());
        // Parses the share reply as ResLivsStoreShared and leaves all handling to the callback,
        // without changing the model.
        HttpUtil.getHttpData(requst, HttpUtils.getLiveStoreShared(), callBack, ResLivsStoreShared.class);
    }

    @Override
    public void refrushData() {
        // Null-checked, so a refresh before the factory exists does nothing.
        if (this.factory != null) {
            this.factory.refrushData();
        }
    }
}

/*
 * Launches the map screens behind the IMapPrecise entry points and builds store detail views
 * chosen by a flag string. Both launch paths send a user who is not logged in to LoginActivity
 * instead. The management path stores the organisation id and reads it back from
 * SharedPPreciseUtils. It then asks the role URL for the user's role, saves the returned content
 * as JSON under "RoleCode", and turns the role code into screen mode 1 or 2. The shop path opens
 * mode 3 with no server call.
 */
package com.jh.precisecontrolcom.common.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jh.app.util.BaseToast;
import com.jh.common.app.application.AppSystem;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.common.activitys.MapGoverManagerActivity;
import com.jh.precisecontrolcom.common.contants.HttpUrls;
import com.jh.precisecontrolcom.common.model.req.ReqGetRole;
import com.jh.precisecontrolcom.common.model.res.ResGetRole;
import com.jh.precisecontrolcom.common.utils.MapViewUtils;
import com.jh.precisecontrolcom.common.utils.SharedPPreciseUtils;
import com.jh.precisecontrolcom.common.views.LiveStoreDetailView;
import com.jh.precisecontrolcom.common.views.LiveStoreGovernManagerDetailView;
import com.jh.precisecontrolcom.common.views.LiveStorePreciseTablView;
import com.jh.precisecontrolcom.common.views.LiveStoreTasklView;
import com.jh.precisecontrolinterface.interfaces.IMapPrecise;
import com.jh.publicintelligentsupersion.task.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.util.GsonUtil;

/**
 * 精准管控接口实现
 */
public class MapPriciseAchieve implements IMapPrecise {
    @Override
    public void startMapGoverManager(final Context mContext, String layoutId) {
        // Delegates to the public method so the same role-checked flow can also be called
        // directly.
        startGoverActivity(mContext, layoutId);
    }

    public void startGoverActivity(final Context mContext, final String layoutId) {
        if (!ILoginService.getIntance().isUserLogin()) {
            // The login screen is started from the application context, which is not an activity,
            // so FLAG_ACTIVITY_NEW_TASK is required for the start to succeed.
            AppSystem.getInstance().getContext().startActivity(new Intent(mContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            final ProgressDialog progressDialog = ProgressDialogUtils.getDialog(mContext, "加载中...");
            progressDialog.show();
            // Runs before the "orgId" read on the next line, so the role request is built from
            // whatever value this call stores.
            MapViewUtils.saveOrgIdToSP();
            String org = SharedPPreciseUtils.getInstance().getString("orgId");
            String useId = ILoginService.getIntance().getLastUserId();
            ReqGetRole reqBean = new ReqGetRole(org, useId, AppSystem.getInstance().getAppId());
            HttpUtil.getHttpData(reqBean, HttpUrls.getRoleUrl(), new ICallBack<ResGetRole>() {
                @Override
                public void success(ResGetRole obj) {
                    // If the dialog is no longer showing when the response arrives, the result is
                    // dropped: nothing is saved, no screen opens and no toast appears.
                    if (!progressDialog.isShowing()) {
                        return;
                    }
                    progressDialog.dismiss();
                    if (obj != null && obj.getIsSuccess()) {
                        //是否为监察管理员，是否为执法管理员 true 有该权限
                        if (obj.getContent()!=null && obj.getContent().getHasRole()) {
                            ResGetRole.Content content = obj.getContent();
                            // The whole Content is saved as JSON under "RoleCode".
                            // GoverManagerInitControl later parses this key back into
                            // ResGetRole.Content to fill the role list of its own request.
                            String contentSt = GsonUtil.format(content);
                            SharedPPreciseUtils.getInstance().save("RoleCode"
                                    , contentSt);
                            String text;
                            // The role code picks the mode, compared without regard to case:
                            // "JianChaAdmin" or "ZhiFaWork" gives mode 1 and "XunChaWork" gives
                            // mode 2. Each branch returns early to skip the toast below. Any other
                            // code or an empty code falls through to the toast, even though the
                            // content has already been saved.
                            if (content != null && !TextUtils.isEmpty(content.getRoleCode())) {
                                text = content.getRoleCode();
                                if (text.equalsIgnoreCase("JianChaAdmin")
                                        || text.equalsIgnoreCase("ZhiFaWork")) {
                                    MapGoverManagerActivity.startMapBaseManagerActivity(mContext, 1,
                                            layoutId);
                                    return;
                                } else if (text.equalsIgnoreCase("XunChaWork")) {
                                    MapGoverManagerActivity.startMapBaseManagerActivity(mContext, 2,
                                            layoutId);
                                    return;
                                }
                            }
                        }
                        // Reached when the call succeeded but hasRole is false, content is null,
                        // or the role code matched no mode.
                        BaseToast.getInstance(mContext, "您还未开通此权限").show();
                    } else {
                        BaseToast.getInstance(mContext, "您还未开通此权限").show();
                    }
                }

                @Override
                public void fail(String errMsg, boolean isNoNetWork) {
                    progressDialog.dismiss();
                    // No-network failures and other request failures show different string
                    // resources.
                    BaseToast.getInstance(mContext, isNoNetWork ? mContext.getResources().getString(R.string.no_network) : mContext.getResources().getString(R.string.net_work_exception)).show();
                }
            }, ResGetRole.class);
        }
    }

    @Override
    public void startMapShopActivity(Context mContext, String layoutId) {
        if (!ILoginService.getIntance().isUserLogin()) {
            AppSystem.getInstance().getContext().startActivity(new Intent(mContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            MapViewUtils.saveOrgIdToSP();
            // The shop screen always uses mode 3 and needs no role check, only a login.
            MapGoverManagerActivity.startMapBaseManagerActivity(mContext, 3, layoutId);
        }
    }

    @Override
    public View getStoreDetailArenView(Context mContext, String flag, String storeId, String storeName) {
        View view = null;
        // Flags are matched without regard to case. StoreSimpleInfo, StoreTaskList and
        // CityReportTaskDetail build their view from storeId alone; only StoreDetailButtons also
        // uses storeName. An unmatched flag returns null, so callers must handle a null view.
        if (flag.equalsIgnoreCase("StoreSimpleInfo")) {
            view = new LiveStoreDetailView().getView(mContext, storeId);
        }else if(flag.equalsIgnoreCase("StoreTaskList")){
            view = new LiveStoreTasklView().getView(mContext, storeId);
        }else if(flag.equalsIgnoreCase("StoreDetailButtons")){
            view = new LiveStorePreciseTablView().getView(mContext, storeId, storeName);
        }else if(flag.equalsIgnoreCase("CityReportTaskDetail")){
            view = new LiveStoreGovernManagerDetailView().getView(mContext, storeId);
        }
        return view;
    }
}

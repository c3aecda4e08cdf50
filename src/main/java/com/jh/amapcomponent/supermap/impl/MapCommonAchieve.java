/*
 * Launches the common map screen. startMapCommonActivity parses a "categoryId:menuName" id. A
 * logged-in user goes straight to startMapCommonActivityTwo; otherwise a progress dialog is shown
 * while the server is asked whether the category needs login, and the reply opens either the login
 * screen or the map. startMapCommonActivityTwo saves the org id, starts the map activity, and then
 * requests the user's role, caching the role JSON and values derived from it in SharedPMapUtils.
 */
package com.jh.amapcomponent.supermap.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jh.amapcomponent.supermap.api.HttpUrls;
import com.jh.amapcomponent.supermap.api.MapHttpUtil;
import com.jh.amapcomponent.supermap.mode.MapCommonStartParm;
import com.jh.amapcomponent.supermap.mode.requset.CategoryRequest;
import com.jh.amapcomponent.supermap.mode.requset.CheckLoginRequest;
import com.jh.amapcomponent.supermap.mode.requset.ReqGetRole;
import com.jh.amapcomponent.supermap.mode.response.CategoryMapData;
import com.jh.amapcomponent.supermap.mode.response.CheckLoginData;
import com.jh.amapcomponent.supermap.mode.response.ResGetRole;
import com.jh.amapcomponent.supermap.ui.MapCommonActivity;
import com.jh.amapcomponent.supermap.utils.MapCommonViewUtils;
import com.jh.amapcomponent.supermap.utils.ParamUtils;
import com.jh.amapcomponent.supermap.utils.ProgressDialogUtils;
import com.jh.amapcomponent.supermap.utils.SharedPMapUtils;
import com.jh.common.app.application.AppSystem;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.jhtool.netwok.callbacks.ICallBack;
import com.jh.publicintelligentsupersion.utils.HttpUtil;
import com.jh.util.GsonUtil;

import java.util.List;

public class MapCommonAchieve {
    /**
     * 进入地图页面，未登录时先检查是否需要登录
     */
    public void startMapCommonActivity(Context context, String layoutId) {

        MapCommonStartParm parm = new MapCommonStartParm();
        // Only text containing a colon is parsed. split with limit -1 keeps trailing empty parts,
        // so "5:Events" gives category "5" and menu "Events", and "5:" gives an empty menu. Parts
        // after the second colon are ignored; with no colon, parm stays unset.
        if (layoutId.contains(":")) {
            String[] value = layoutId.split(":", -1);
            parm.setCategoryId(value[0]);
            parm.setMenuName(value[1]);
        }

        // Logged-in users skip the server check entirely.
        if (ILoginService.getIntance().isUserLogin()) {
            startMapCommonActivityTwo(context,layoutId);
        } else {

            final ProgressDialog progressDialog = ProgressDialogUtils.getDialog(context,"加载中...");
            progressDialog.show();
            CheckLoginRequest categoryRequest = new CheckLoginRequest();
            categoryRequest.setMapCategoryId(parm.getCategoryId());
            categoryRequest.setOrgId(ParamUtils.getOrgId());
            categoryRequest.setDefeatData();
            // A CheckLoginData whose content is true means login is required. A null reply
            // dismisses the dialog and opens nothing, and a failure likewise only dismisses it.
            HttpRequestUtils.postHttpData(categoryRequest, HttpUrls.GetIsNeedLogin(), new ICallBack() {
                @Override
                public void success(Object obj) {
                    progressDialog.dismiss();
                    if (null != obj) {
                        CheckLoginData data = (CheckLoginData) obj;
                        if (data.isContent()) {
                            // The Intent is started through the application context, which
                            // requires FLAG_ACTIVITY_NEW_TASK because that context is not an
                            // Activity.
                            AppSystem.getInstance().getContext().startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } else {
                            startMapCommonActivityTwo(context,layoutId);
                        }
                    }
                }

                @Override
                public void fail(String errMsg, boolean isNoNetWork) {
                    progressDialog.dismiss();
                }
            }, CheckLoginData.class);

        }
    }



    /**
     * Re-parses layoutId on its own, so it can also be called directly with the same
     * "categoryId:menuName" format.
     */
    public void startMapCommonActivityTwo(Context context, String layoutId){
        MapCommonViewUtils.saveOrgIdToSP();
        MapCommonStartParm parm = new MapCommonStartParm();
        if (layoutId.contains(":")) {
            String[] value = layoutId.split(":", -1);
            parm.setCategoryId(value[0]);
            parm.setMenuName(value[1]);
        }
        // The activity starts before the role request, so the cached role values below may be
        // written after the map screen is already open.
        MapCommonActivity.mapCommon(context,parm);

        String org = SharedPMapUtils.getInstance().getString("orgId");
        String useId = ILoginService.getIntance().getLastUserId();
        //获取角色
        HttpUtil.getHttpData(new ReqGetRole(org, useId, AppSystem.getInstance().getAppId()), HttpUrls.getRoleUrl(), new com.jh.publicintelligentsupersion.task.callbacks.ICallBack<ResGetRole>() {
            @Override
            public void success(ResGetRole obj) {
                // Role data is cached only for a successful reply that reports hasRole; in every
                // other case earlier cached values stay.
                if (obj != null && obj.getIsSuccess()) {
                    if (obj.getContent() != null && obj.getContent().getHasRole()) {
                        ResGetRole.Content content = obj.getContent();
                        String contentSt = GsonUtil.format(content);
                        // The whole role content is kept as JSON under "RoleCode".
                        SharedPMapUtils.getInstance().save("RoleCode", contentSt);
                        List<ResGetRole.Datas> roles = content.getDatas();
                        // Stores the enum of the first role whose code matches
                        // content.getRoleCode() under "RoleCode_SingleView"; if none matches, that
                        // key is untouched. getDatas must not be null.
                        for (ResGetRole.Datas role : roles) {
                            if (content.getRoleCode().equals(role.getRoleCode())) {
                                SharedPMapUtils.getInstance().save("RoleCode_SingleView", role.getRoleEnum());
                                break;
                            }
                        }
                        if (content != null && !TextUtils.isEmpty(content.getRoleCode())) {

                            String text = content.getRoleCode();
                            // Case-insensitive mapping: JianChaAdmin or ZhiFaWork store 1 under
                            // "ROLE_XUNCHA", and XunChaWork stores 2; for example "xunchawork"
                            // gives 2. Any other code leaves the previous value.
                            if (text.equalsIgnoreCase(
                                    "JianChaAdmin")
                                    || text.equalsIgnoreCase("ZhiFaWork")) {
                                SharedPMapUtils.getInstance().save("ROLE_XUNCHA", 1);
                            } else if (text.equalsIgnoreCase("XunChaWork")) {
                                SharedPMapUtils.getInstance().save("ROLE_XUNCHA", 2);
                            }
                        }
                    }
                }
            }

            // Failures are ignored, keeping whatever role values were cached before.
            @Override
            public void fail(String errMsg, boolean isNoNetWork) {
            }
        },ResGetRole.class);
    }


    /**
     * 请求获取界面配置
     */
    private void getCategoryMap(final Context context) {
        if (ILoginService.getIntance().isUserLogin()) {
        } else {
            AppSystem.getInstance().getContext().startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        final ProgressDialog progressDialog = ProgressDialogUtils.getDialog(context,"加载中...");
        progressDialog.show();
        CategoryRequest categoryRequest = new CategoryRequest();
        MapHttpUtil.getHttpData(categoryRequest, HttpUrls.getCategoryUrl(), new com.jh.amapcomponent.supermap.api.callbacks.ICallBack() {
            @Override
            public void success(Object obj) {

            }

            @Override
            public void fail(String errMsg, boolean isNoNetWork) {

            }

        }, CategoryMapData.class);
    }

}

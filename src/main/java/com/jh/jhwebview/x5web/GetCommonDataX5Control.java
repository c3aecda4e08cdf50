/*
 * Sends app and user data back to the page. onStart builds a CommonDto, serializes it with
 * GsonUtil and wraps it in a getCommonData(...) JavaScript call. It posts that call as a
 * CommonDataEvent on EventControler, and whoever receives the event loads it into the page.
 */
package com.jh.jhwebview.x5web;

import android.app.Activity;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.eventControler.EventControler;
import com.jh.jhwebview.dto.CommonDto;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.event.CommonDataEvent;
import com.jh.userinfo.BasicUserInfo;
import com.jh.userinfo.UserInfoController;
import com.jh.util.GsonUtil;
import com.tencent.smtt.sdk.WebView;

/**
 * 向页面返回通用的应用和用户数据
 */
public class GetCommonDataX5Control implements IBusinessDeal {


    private WebView mView;

    public GetCommonDataX5Control(WebView mView) {
        this.mView = mView;
    }

    @Override
    public void onStart(Activity context, String strJson, String urlTag) {
        // Any non-empty strJson triggers the reply; its contents are not read. Empty input posts
        // nothing.
        if (!TextUtils.isEmpty(strJson)) {
            CommonDto commonDto = null;
            if (ILoginService.getIntance().isUserLogin()) {
                // The login user name is the fallback; a display name from BasicUserInfo replaces
                // it when that info is available.
                String userName = ILoginService.getIntance().getLoginUserName();
                BasicUserInfo userInfo = UserInfoController.getDefault().getBasicUserInfo();
                if (userInfo != null) {
                    userName = userInfo.getName();
                }
                commonDto = new CommonDto(AppSystem.getInstance().getAppId(), ILoginService.getIntance().getLoginUserId(),
                        userName, ILoginService.getIntance().getAccount());
            } else {
                // A logged-out user still gets a reply, with four empty strings, so the page's
                // callback always runs.
                commonDto = new CommonDto("", "", "", "");
            }
            // For example, this gives javascript:getCommonData({...}); with the serialized DTO as
            // the single argument.
            String jsToWeb = "javascript:getCommonData(" + GsonUtil.format(commonDto) + ");";
            CommonDataEvent event = new CommonDataEvent();
            event.setJsToWeb(jsToWeb);
            EventControler.getDefault().post(event);
        }
    }

    @Override
    public void onBack() {

    }

    @Override
    public void onDestory() {

    }


}

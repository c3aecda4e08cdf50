/*
 * Opens violation pages in the in-app web view. Each method appends query parameters to a base URL
 * from HttpUtils and starts the page with JHWebReflection. Every URL ends with
 * jhWebView=1&hideShare=1.
 */
package com.jh.live.utils;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.voiceannouncementcomponent.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;

public class WebViewUtil {

    public static void show2GViolationWeb(Context mContext){
        JHWebViewData jhWebViewData = new JHWebViewData();
        String userId = ILoginService.getIntance()
                .getLastUserId();
        String orgId = ContextDTO.getInstance().getLoginOrg();
        String AppId = AppSystem.getInstance().getAppId();
        // Parameters are appended straight after the base string with no separator, so the base
        // must already end where a parameter can start. Values are not URL-encoded, and a null id
        // becomes the text "null".
        jhWebViewData.setUrl(HttpUtils.get2GViolationWeb() + "userId="+userId+"&AppId="+
                AppId+"&orgId="+orgId+"&jhWebView=1&hideShare=1");
        JHWebReflection.startJHWebview(mContext, jhWebViewData);
    }

    public static void show2BViolationWeb(Context mContext, String sId) {
        JHWebViewData jhWebViewData = new JHWebViewData();
        // The type is fixed at 1 here and at 2 in show2CViolationWeb. showViolationWeb(ctx, "1",
        // id) builds the same URL as this method.
        jhWebViewData.setUrl(HttpUtils.getViolationWeb() + "Type=1&StoreId=" + sId +
                "&AppId=" + AppSystem.getInstance().getAppId() + "&jhWebView=1&hideShare=1");
        JHWebReflection.startJHWebview(mContext, jhWebViewData);
    }

    public static void show2CViolationWeb(Context mContext, String sId) {
        JHWebViewData jhWebViewData = new JHWebViewData();
        jhWebViewData.setUrl(HttpUtils.getViolationWeb() + "Type=2&StoreId=" + sId +
                "&AppId=" + AppSystem.getInstance().getAppId() + "&jhWebView=1&hideShare=1");
        JHWebReflection.startJHWebview(mContext, jhWebViewData);
    }

    public static void showViolationWeb(Context mContext, String typeId, String sId) {
        JHWebViewData jhWebViewData = new JHWebViewData();
        jhWebViewData.setUrl(HttpUtils.getViolationWeb()+"Type="+typeId+"&StoreId="
                +sId+"&AppId="+ AppSystem.getInstance().getAppId()+"&jhWebView=1&hideShare=1");
        JHWebReflection.startJHWebview(mContext, jhWebViewData);
    }
}

/*
 * Opens the logged-in user's card list page in the app's web view under the title 易捷卡, or sends a
 * user who is not logged in to the login screen. The URL is the configured YJBAddress base with a
 * fixed path appended. The path's query carries user and session placeholders plus flags for login
 * and for hiding navigation and sharing.
 */
package com.jh.qgp.goodsmine.activity;

import android.content.Context;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.qgp.goodsmine.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;

/**
 * 我的易捷卡页面
 *
 */
public class MyYiJieKaActivity {

    public void toMyYiJieKa(Context context) {

        if (ILoginService.getIntance().isUserLogin()) {

            String myYJBUrl = AddressConfig.getInstance().getAddress("YJBAddress");

            String path = "YJCard/MyCardList?jhParams=[userId|sessionId]&jhWebView=1&needLogin=1&hidjhnavigation=1&hideShare=1";

            String url = myYJBUrl + path;
            JHWebViewData jhWebViewData = new JHWebViewData(url, "易捷卡");
            JHWebReflection.startJHWebview(context, jhWebViewData);
        } else {
            LoginActivity.startLogin(context);
        }
    }

}

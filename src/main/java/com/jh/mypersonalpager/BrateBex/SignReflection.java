/*
 * Opens the check-in page in the in-app web view for a logged-in user. The title and the
 * SignAddress-based URL are set on an empty JHWebViewData.
 */
package com.jh.mypersonalpager.BrateBex;

import android.content.Context;

import com.jh.common.app.application.AddressConfig;
import com.jh.webviewinterface.dto.JHWebViewData;

public class SignReflection extends BaseReflection {
    /**
     * 进入签到页面
     */
    public void gotoSign(Context context) {
        if (checkLogin(context)) {
            JHWebViewData data = new JHWebViewData();
            data.setTitle("签到");
            data.setUrl(AddressConfig.getInstance().getAddress("SignAddress")
                    + "MApp/Sign?jhWebView=1&jhParams=[userId|sessionId|orgId|appId|changeOrg|curChangeOrg|account]");
            // This uses the three-argument startJHWebview with true, unlike the two-argument calls
            // in the sibling launchers.
            JHWebReflection.startJHWebview(context, data, true);
        }
    }
}

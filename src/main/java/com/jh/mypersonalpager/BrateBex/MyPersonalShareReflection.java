/*
 * Opens the personalized sales page in the in-app web view for a logged-in user with one specific
 * identity value, and shows a not-supported toast for every other identity.
 */
package com.jh.mypersonalpager.BrateBex;

import android.content.Context;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.login.LoginAPPTypeManager;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

public class MyPersonalShareReflection extends BaseReflection {
    /**
     * 进入个性销售
     */
    public void toMyPersonalShare(Context context) {
        if (checkLogin(context)) {
        	// Only an identity value of exactly 2 from getUserIdentitySync reaches the page. Every
        	// other value falls through to the toast.
        	if(LoginAPPTypeManager.getInstance().getUserIdentitySync() == 2){
        		String url = AddressConfig.getInstance().getAddress("PIPAddress")
        				+ "PersonalMarketing/MyContent"
        				+ "?jhParams=[userId|sessionId|orgId|appId|changeOrg]"
        				+ "&needLogin=1&jhWebView=1";
        		JHWebReflection.startJHWebview(context, new JHWebViewData(url, "个性销售"));
        	}else{
        		//其他人
        		BaseToastV.getInstance(context).showToastShort(context.getString(R.string.new_personal_not_support));
        	}
        }
    }
}

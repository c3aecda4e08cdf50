package com.jh.zxing.relect;

import android.content.Context;

import com.jh.component.getImpl.ImplerControl;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;

public class JHWebReflection {

    public static void startJHWebview(Context context, JHWebViewData data) {
        IStartJHWebViewActivity startJHWebViewActivity = (IStartJHWebViewActivity) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME, "IStartJHWebViewActivity", null);
        if (startJHWebViewActivity != null) {
            startJHWebViewActivity.startJHWebViewActivity(context, data, false);
        } else {
            System.err.println("start jhwebactivity error");
        }
    }
}

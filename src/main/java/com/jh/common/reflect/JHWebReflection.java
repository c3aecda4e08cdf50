package com.jh.common.reflect;

import android.content.Context;

import com.jh.component.getImpl.ImplerControl;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.webviewinterface.interfaces.IStartJHWebViewActivity;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;

/**
 * Opens the web view component's screen.
 */
public class JHWebReflection {

    public static void startJHWebview(Context context, JHWebViewData data, boolean setTransparent) {
        IStartJHWebViewActivity startJHWebViewActivity = (IStartJHWebViewActivity) ImplerControl.getInstance()
                .getImpl(JHWebviewConstants.COMPONENTNAME, "IStartJHWebViewActivity", null);
        if (startJHWebViewActivity != null) {
            startJHWebViewActivity.startJHWebViewActivity(context, data, setTransparent);
        } else {
            System.err.println("start jhwebactivity error");
        }
    }
}

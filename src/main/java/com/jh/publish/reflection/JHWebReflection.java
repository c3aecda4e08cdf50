package com.jh.publish.reflection;

import android.content.Context;
import android.view.View;

import com.jh.component.getImpl.ImplerControl;
import com.jh.webviewinterface.interfaces.IGetJHWebView;
import com.jh.webviewinterface.jhwebviewconstants.JHWebviewConstants;

public class JHWebReflection {

    public static View getJHWebView(Context context) {
        View view = null;
        IGetJHWebView getJHWebView = (IGetJHWebView) ImplerControl.getInstance().getImpl(JHWebviewConstants.COMPONENTNAME, "IGetJHWebView", null);
        if (getJHWebView != null) {
            view = getJHWebView.getJHWebView(context);
        } else {
            System.err.println("getJHWebView error");
        }
        return view;
    }
}

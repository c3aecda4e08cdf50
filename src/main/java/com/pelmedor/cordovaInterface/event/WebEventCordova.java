/*
 * Holds one string, jsToWeb, for a web view event. It is null until it is set.
 */
package com.pelmedor.cordovaInterface.event;

/**
 * 类描述: webView中事件
 */
public class WebEventCordova{

    private String jsToWeb;

    public String getJsToWeb() {
        return jsToWeb;
    }

    public void setJsToWeb(String jsToWeb) {
        this.jsToWeb = jsToWeb;
    }
}

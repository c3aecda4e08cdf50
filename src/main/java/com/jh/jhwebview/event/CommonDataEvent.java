/*
 * Event object that carries a single string, jsToWeb, through its getter and setter.
 */
package com.jh.jhwebview.event;

public class CommonDataEvent {
    private String jsToWeb;

    public String getJsToWeb() {
        return jsToWeb;
    }

    public void setJsToWeb(String jsToWeb) {
        this.jsToWeb = jsToWeb;
    }
}

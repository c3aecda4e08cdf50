package com.jh.jhwebview.event;

public class WebEvent {
    private String jsToWeb;

    public String getJsToWeb() {
        return jsToWeb;
    }

    public void setJsToWeb(String value) {
        jsToWeb = value;
    }
}

package com.jh.precisecontrolcom.common.views;

public class CommonScrollView {
    private Object onTouchListener;

    public void setOnTouchListener(Object value) {
        onTouchListener = value;
    }

    public static class Callbacks {
    }
}

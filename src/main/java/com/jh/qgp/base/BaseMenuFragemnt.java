package com.jh.qgp.base;

public class BaseMenuFragemnt {
    private String activity;
    private String context;

    public String getActivity() {
        return activity;
    }

    public String getContext() {
        return context;
    }
}

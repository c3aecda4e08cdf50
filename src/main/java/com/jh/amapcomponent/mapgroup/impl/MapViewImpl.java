package com.jh.amapcomponent.mapgroup.impl;

public class MapViewImpl {

    public static class GetViewCallBack {
    }

    public static class OnMapClickOutsideLisener {
    }

    public static class GetBottomView {
    }
}

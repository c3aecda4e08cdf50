package com.velrevia.control;

public class HiCamera {
    private int connectState;

    public int getConnectState() {
        return connectState;
    }
}

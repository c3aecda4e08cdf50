package com.jh.live.views;

public class StarBar {
    private boolean integerMark;
    private float starMark;
    private boolean clickable;

    public void setIntegerMark(boolean value) {
        integerMark = value;
    }

    public void setStarMark(float value) {
        starMark = value;
    }

    public void setClickable(boolean value) {
        clickable = value;
    }

    public static class OnStarChangeListener {
    }
}

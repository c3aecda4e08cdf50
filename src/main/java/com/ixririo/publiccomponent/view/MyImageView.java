package com.ixririo.publiccomponent.view;

public class MyImageView {
    private int mediatType;
    private int visibility;
    private ScaleType scaleType;

    public void setMediatType(int value) {
        mediatType = value;
    }

    public void setVisibility(int value) {
        visibility = value;
    }

    public void setScaleType(ScaleType value) {
        scaleType = value;
    }
}

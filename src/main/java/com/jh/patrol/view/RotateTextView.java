package com.jh.patrol.view;

public class RotateTextView {
    private int degrees;
    private String text;
    private int textColor;

    public void setDegrees(int value) {
        degrees = value;
    }

    public void setText(String value) {
        text = value;
    }

    public void setTextColor(int value) {
        textColor = value;
    }
}

package com.ixririo.publiccomponent.view;

public class ExpressionView {
    private int visibility;

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int value) {
        visibility = value;
    }

    public static class ExpressionOperate {
    }
}

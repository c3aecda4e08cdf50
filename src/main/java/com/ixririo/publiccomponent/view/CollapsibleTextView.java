package com.ixririo.publiccomponent.view;

public class CollapsibleTextView {
    private String desc;

    public void setDesc(String value) {
        desc = value;
    }
}

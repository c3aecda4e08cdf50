package com.jh.live.views;

public class GridViewShowAll {
    private Object onItemClickListener;
    private String paddingLeft;
    private String paddingRight;
    private String horizontalSpacing;
    private UploadPicAdapter adapter;
    private int columnWidth;
    private int visibility;
    private boolean enabled;

    public void setOnItemClickListener(Object value) {
        onItemClickListener = value;
    }

    public String getPaddingLeft() {
        return paddingLeft;
    }

    public String getPaddingRight() {
        return paddingRight;
    }

    public String getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public void setAdapter(UploadPicAdapter value) {
        adapter = value;
    }

    public void setColumnWidth(int value) {
        columnWidth = value;
    }

    public void setVisibility(int value) {
        visibility = value;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }
}

package com.jh.live.tasks.dtos.results;

public class ResStoreCommentStarTagDto {
    private boolean selected;
    private String tagType;
    private String tagName;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean value) {
        selected = value;
    }

    public String getTagType() {
        return tagType;
    }

    public String getTagName() {
        return tagName;
    }
}

package com.jh.live.tasks.dtos.results;

public class LiveDetailCommentTag {
    private String tagValue;
    private String tagType;

    public String getTagValue() {
        return tagValue;
    }

    public String getTagType() {
        return tagType;
    }
}

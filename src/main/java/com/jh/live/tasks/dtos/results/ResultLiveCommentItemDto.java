package com.jh.live.tasks.dtos.results;

public class ResultLiveCommentItemDto {
    private String icon;
    private CharSequence userName;
    private CharSequence showTime;
    private String content;

    public String getIcon() {
        return icon;
    }

    public CharSequence getUserName() {
        return userName;
    }

    public CharSequence getShowTime() {
        return showTime;
    }

    public String getContent() {
        return content;
    }
}

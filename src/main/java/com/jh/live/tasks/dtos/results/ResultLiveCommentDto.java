package com.jh.live.tasks.dtos.results;

public class ResultLiveCommentDto {
    private String content;

    public String getContent() {
        return content;
    }
}

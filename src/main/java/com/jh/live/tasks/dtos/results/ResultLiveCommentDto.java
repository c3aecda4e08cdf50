package com.jh.live.tasks.dtos.results;

public class ResultLiveCommentDto {
    private ResultLiveCommentContentDto content;

    public ResultLiveCommentContentDto getContent() {
        return content;
    }
}

package com.jh.live.tasks.dtos.results;

public class LiveTitleInfo {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}

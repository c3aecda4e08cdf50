package com.jh.live.tasks.dtos.results;

public class ResPatrolBackBaseDto {
    private String data;

    public String getData() {
        return data;
    }
}

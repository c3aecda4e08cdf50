package com.jh.live.tasks.dtos.results;

public class ResLiveDetailImageInfoDto {
}

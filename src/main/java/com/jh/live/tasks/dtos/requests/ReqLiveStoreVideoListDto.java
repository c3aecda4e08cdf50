package com.jh.live.tasks.dtos.requests;

/**
 * 视频列表
 */
public class ReqLiveStoreVideoListDto {
}

package com.jh.live.storeenter.dto.entity;

/**
 * 提交直播等相关列表
 */
public class SubmitAddLiveListDto
{

}

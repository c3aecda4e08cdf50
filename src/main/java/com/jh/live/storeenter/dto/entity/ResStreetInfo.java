package com.jh.live.storeenter.dto.entity;

import com.jh.live.tasks.dtos.results.ResStreetInfoDto;

/**
 * 按区县获取街道列表的返回，与 ResStreetInfoDto 同形
 */
public class ResStreetInfo extends ResStreetInfoDto {
}

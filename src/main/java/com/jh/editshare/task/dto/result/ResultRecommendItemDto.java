package com.jh.editshare.task.dto.result;

public class ResultRecommendItemDto extends com.jh.editshare.task.dto.BaseDto {
}

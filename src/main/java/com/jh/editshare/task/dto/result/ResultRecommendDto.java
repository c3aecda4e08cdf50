package com.jh.editshare.task.dto.result;

public class ResultRecommendDto extends com.jh.editshare.task.dto.BaseDto {
}

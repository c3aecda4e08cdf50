package com.jh.editshare.task.dto.result;

public class ResultExplainDto extends com.jh.editshare.task.dto.BaseDto {
}

package com.jh.editshare.task.dto.result;

public class ResultCardDto extends com.jh.editshare.task.dto.BaseDto {
}

package com.jh.editshare.task.dto.result;

public class ResultSubTitleDto extends com.jh.editshare.task.dto.BaseDto {
}

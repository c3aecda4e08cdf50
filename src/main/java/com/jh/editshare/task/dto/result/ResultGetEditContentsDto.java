package com.jh.editshare.task.dto.result;

public class ResultGetEditContentsDto extends com.jh.editshare.task.dto.BaseDto {
}

package com.jh.editshare.task.dto.result;

public class ResultCheckEditDto extends com.jh.editshare.task.dto.BaseDto {
}

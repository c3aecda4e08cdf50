package com.jh.editshare.task.dto.result;

public class ResultSysDatasDto extends com.jh.editshare.task.dto.BaseDto {
}

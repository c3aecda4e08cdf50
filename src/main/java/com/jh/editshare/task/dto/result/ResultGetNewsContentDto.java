package com.jh.editshare.task.dto.result;

public class ResultGetNewsContentDto extends com.jh.editshare.task.dto.BaseDto {
}

package com.jh.editshare.task.dto.result;

public class ResultGetShareShortUrlDto extends com.jh.editshare.task.dto.BaseDto {
}

package com.jh.editshare.task.dto.result;

public class ResultCommentDto extends com.jh.editshare.task.dto.BaseDto {
}

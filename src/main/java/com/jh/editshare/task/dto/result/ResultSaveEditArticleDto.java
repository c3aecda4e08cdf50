package com.jh.editshare.task.dto.result;

public class ResultSaveEditArticleDto extends com.jh.editshare.task.dto.BaseDto {
}

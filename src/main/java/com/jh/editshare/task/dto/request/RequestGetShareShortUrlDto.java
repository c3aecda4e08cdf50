package com.jh.editshare.task.dto.request;

public class RequestGetShareShortUrlDto {
}

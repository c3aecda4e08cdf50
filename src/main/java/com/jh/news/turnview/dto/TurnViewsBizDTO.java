package com.jh.news.turnview.dto;

public class TurnViewsBizDTO {
}

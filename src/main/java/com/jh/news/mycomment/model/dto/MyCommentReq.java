package com.jh.news.mycomment.model.dto;

public class MyCommentReq {
}

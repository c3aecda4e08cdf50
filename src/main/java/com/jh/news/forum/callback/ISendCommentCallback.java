package com.jh.news.forum.callback;

public interface ISendCommentCallback {
}

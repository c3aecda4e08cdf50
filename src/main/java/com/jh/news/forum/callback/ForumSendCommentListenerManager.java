package com.jh.news.forum.callback;

public class ForumSendCommentListenerManager {
}

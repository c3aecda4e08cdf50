package com.jh.news.forum.task;

public class GetForumAuthorInfoTask {
}

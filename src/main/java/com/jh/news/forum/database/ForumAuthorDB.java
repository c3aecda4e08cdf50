package com.jh.news.forum.database;

public class ForumAuthorDB {
}

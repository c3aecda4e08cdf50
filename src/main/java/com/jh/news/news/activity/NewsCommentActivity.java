package com.jh.news.news.activity;

/**
 * The comment screen that the news screens start; its body is OldNewsCommentActivity's, whose
 * static startActivityWithName* methods its callers reach through this name.
 */
public class NewsCommentActivity extends OldNewsCommentActivity {
}

package com.jh.news.limit.impl;

public class NewsLimitReadCallbackImpl {
}

package com.jh.news.limit;

public class LimitReadManager {
}

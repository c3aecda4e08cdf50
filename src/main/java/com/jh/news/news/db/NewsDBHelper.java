package com.jh.news.news.db;

public class NewsDBHelper {
}

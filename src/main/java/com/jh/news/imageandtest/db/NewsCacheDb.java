package com.jh.news.imageandtest.db;

public class NewsCacheDb {
}

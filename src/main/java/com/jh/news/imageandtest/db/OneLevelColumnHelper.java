package com.jh.news.imageandtest.db;

public class OneLevelColumnHelper {
}

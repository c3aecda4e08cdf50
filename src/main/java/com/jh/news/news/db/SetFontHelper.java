package com.jh.news.news.db;

public class SetFontHelper {
}

package com.jh.news.news.activity;

public class NewsWriterActivity extends android.app.Activity {
}

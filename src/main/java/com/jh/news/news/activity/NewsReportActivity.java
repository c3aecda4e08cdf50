package com.jh.news.news.activity;

public class NewsReportActivity extends android.app.Activity {
}

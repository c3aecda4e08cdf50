package com.jh.news.news.activity;

public class NewsDialog extends android.app.Dialog {
}

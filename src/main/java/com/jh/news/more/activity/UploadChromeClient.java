package com.jh.news.more.activity;

public class UploadChromeClient {
}

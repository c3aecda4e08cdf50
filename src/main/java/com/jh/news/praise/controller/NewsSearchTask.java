package com.jh.news.praise.controller;

import com.jh.app.util.BaseTask;

public class NewsSearchTask extends BaseTask {
}

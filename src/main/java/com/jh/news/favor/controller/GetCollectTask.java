package com.jh.news.favor.controller;

import com.jh.app.util.BaseTask;

public class GetCollectTask extends BaseTask {
}

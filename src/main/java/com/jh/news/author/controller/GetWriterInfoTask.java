package com.jh.news.author.controller;

import com.jh.app.util.BaseTask;

public class GetWriterInfoTask extends BaseTask {
}

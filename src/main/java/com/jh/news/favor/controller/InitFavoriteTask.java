package com.jh.news.favor.controller;

import com.jh.app.util.BaseTask;

public class InitFavoriteTask extends BaseTask {
}

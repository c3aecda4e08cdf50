package com.jh.news.favor.controller;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.news.news.db.NewsFavouriteDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.persistence.db.DBExecutorHelper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 从本地收藏表读当前用户是否收藏了这条新闻；回调 success 得到 Boolean
 */
public class InitFavoriteTask extends BaseTask {
	private ReturnNewsDTO news;
	private IAddResult result;
	private boolean favourite;

	public InitFavoriteTask(Context context, ReturnNewsDTO news, IAddResult result) {
		this.news = news;
		this.result = result;
	}

	@Override
	public void doTask() throws JHException {
		final CountDownLatch latch = new CountDownLatch(1);
		NewsFavouriteDBHelper.getInstance().getAlreadyGood(news.getNewsId(), ContextDTO.getCurrentUserId(),
				new DBExecutorHelper.FinishDBTask() {
					@Override
					public void finish(Object object) {
						favourite = Boolean.TRUE.equals(object);
						latch.countDown();
					}
				});
		try {
			latch.await(10, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			throw new JHException(e);
		}
	}

	@Override
	public void success() {
		if (result != null) {
			result.success(favourite);
		}
	}

	@Override
	public void fail(String errorMessage) {
		if (result != null) {
			result.fail(errorMessage);
		}
	}
}

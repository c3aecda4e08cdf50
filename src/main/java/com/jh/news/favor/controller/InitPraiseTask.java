package com.jh.news.favor.controller;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.persistence.db.DBExecutorHelper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 从本地表读当前用户对这条新闻的赞踩状态；回调 success 得到 Integer（1 赞，-1 踩，0 都没有）
 */
public class InitPraiseTask extends BaseTask {
	private String newsId;
	private IAddResult result;
	private int state = NewsPraiseStepDBHelper.NOPRAISE_NOSTEP;

	public InitPraiseTask(Context context, String newsId, IAddResult result) {
		this.newsId = newsId;
		this.result = result;
	}

	@Override
	public void doTask() throws JHException {
		final CountDownLatch latch = new CountDownLatch(1);
		NewsPraiseStepDBHelper.getInstance().getPraiseStepState(newsId, ContextDTO.getCurrentUserId(),
				new DBExecutorHelper.FinishDBTask() {
					@Override
					public void finish(Object object) {
						if (object instanceof Integer) {
							state = (Integer) object;
						}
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
			result.success(state);
		}
	}

	@Override
	public void fail(String errorMessage) {
		if (result != null) {
			result.fail(errorMessage);
		}
	}
}

package com.jh.news.favor.controller;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.news.com.utils.HttpUtil;
import com.jh.news.news.db.NewsFavouriteDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 收藏一条新闻；成功后记入本地收藏表。回调得到服务端的结果（Result 为是否已收藏，Error 为原因）
 */
public class AddFavoriteTask extends BaseTask {
	private ReturnNewsDTO news;
	private IAddResult result;
	private int newsState;
	private ReturnNewsDTO resultDto;

	public AddFavoriteTask(Context context, ReturnNewsDTO news, IAddResult result) {
		this(context, news, result, news.getNewsState());
	}

	public AddFavoriteTask(Context context, ReturnNewsDTO news, IAddResult result, int newsState) {
		this.news = news;
		this.result = result;
		this.newsState = newsState;
	}

	@Override
	public void doTask() throws JHException {
		resultDto = FavorRequest.post(HttpUtil.URL_MANAGE_ADD_TO_FAVOURITE, news.getNewsId());
		if (!resultDto.isResult()) {
			setSuccessFlag(false);
			return;
		}
		String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
		NewsFavouriteDBHelper.getInstance().setGoodState(NewsFavouriteDBHelper.FAVOURITE, news.getNewsId(),
				ContextDTO.getCurrentUserId(), date, news.getTitle(), news.getNewsPhoto(), news.getNewsUrl(),
				news.getDetailUrl(), news.getShareUrl(), newsState, news.getPublishMethod());
	}

	@Override
	public void success() {
		if (result != null) {
			result.success(resultDto);
		}
	}

	@Override
	public void fail(String errorMessage) {
		if (result == null) {
			return;
		}
		if (resultDto == null) {
			resultDto = new ReturnNewsDTO();
			resultDto.setNewsId(news.getNewsId());
			resultDto.setResult(false);
			resultDto.setError("收藏失败");
		}
		result.fail(resultDto);
	}
}

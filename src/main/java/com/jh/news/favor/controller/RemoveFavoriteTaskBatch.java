package com.jh.news.favor.controller;

import com.jh.app.util.BaseTask;
import com.jh.exception.JHException;
import com.jh.news.com.utils.HttpUtil;
import com.jh.news.news.model.ReturnNewsDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量取消收藏：取消每一条；回调 success 得到没能取消的新闻 id（全部成功时为空列表；“文章已删除”算成功）
 */
public class RemoveFavoriteTaskBatch extends BaseTask {
	private List<ReturnNewsDTO> newsList;
	private IAddResult result;
	private List<String> failedIds = new ArrayList<String>();

	public RemoveFavoriteTaskBatch(List<ReturnNewsDTO> newsList, IAddResult result) {
		this.newsList = new ArrayList<ReturnNewsDTO>(newsList);
		this.result = result;
	}

	@Override
	public void doTask() throws JHException {
		for (ReturnNewsDTO news : newsList) {
			try {
				ReturnNewsDTO dto = FavorRequest.post(HttpUtil.URL_MANAGE_REMOVE_FAVOURITE, news.getNewsId());
				if (!dto.isResult() && !"文章已删除".equals(dto.getError())) {
					failedIds.add(news.getNewsId());
				}
			} catch (JHException e) {
				e.printStackTrace();
				failedIds.add(news.getNewsId());
			}
		}
	}

	@Override
	public void success() {
		if (result != null) {
			result.success(failedIds);
		}
	}

	@Override
	public void fail(String errorMessage) {
		if (result != null) {
			result.fail(errorMessage);
		}
	}
}

package com.jh.search.model;

import android.content.Context;

import com.jh.search.dto.NewsResultResDTO;
import com.jh.search.task.callback.IGetNewsResultDetailCallBack;

/**
 * Model of the older library result page; hits and the detail request are com.search's.
 */
public class SearchRepositoryModel extends com.search.controller.SearchRepositoryModel {

	public void getNewsDetail(Context context, final IGetNewsResultDetailCallBack<NewsResultResDTO> callback,
			String newsId) {
		getNewsDetail(context, new com.search.callback.IGetNewsResultDetailCallBack<com.search.dto.NewsResultResDTO>() {
			@Override
			public void success(com.search.dto.NewsResultResDTO result) {
				callback.success(result);
			}

			@Override
			public void fail(String errMsg) {
				callback.fail(errMsg);
			}
		}, newsId);
	}
}

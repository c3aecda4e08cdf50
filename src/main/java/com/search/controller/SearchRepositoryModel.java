package com.search.controller;

import android.content.Context;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.IBaseModel;
import com.jh.searchinterface.dto.SearchResultRepositoryDTO;
import com.search.callback.IGetNewsResultDetailCallBack;
import com.search.dto.NewsResultReqDTO;
import com.search.dto.NewsResultResDTO;
import com.search.task.GetNewsResultDetailTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The library search hits shown so far, and the detail request that opens one of them.
 */
public class SearchRepositoryModel extends IBaseModel {

	private List<SearchResultRepositoryDTO> mRepositoryDatas;

	public List<SearchResultRepositoryDTO> getRepositoryDatas() {
		return mRepositoryDatas;
	}

	/** A refresh replaces the list, a further page is appended. */
	public void setRepositoryDatas(List<SearchResultRepositoryDTO> datas, boolean isRefresh) {
		if (mRepositoryDatas == null) {
			mRepositoryDatas = new ArrayList<SearchResultRepositoryDTO>();
		}
		if (isRefresh) {
			mRepositoryDatas.clear();
		}
		if (datas != null) {
			mRepositoryDatas.addAll(datas);
		}
	}

	/** Asks the news service for the detail of the news item newsId. */
	public void getNewsDetail(Context context, IGetNewsResultDetailCallBack<NewsResultResDTO> callback,
			final String newsId) {
		ConcurrenceExcutor.getInstance().addTask(new GetNewsResultDetailTask(context, callback) {
			@Override
			public NewsResultReqDTO initReqDto() {
				NewsResultReqDTO req = new NewsResultReqDTO();
				req.setNewsId(newsId);
				req.setAppId(AppSystem.getInstance().getAppId());
				return req;
			}
		});
	}
}

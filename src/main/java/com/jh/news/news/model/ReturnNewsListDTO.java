package com.jh.news.news.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 栏目新闻列表的返回
 */
public class ReturnNewsListDTO implements Serializable {
	private List<ReturnNewsDTO> NewsInfoDTOs = new ArrayList<ReturnNewsDTO>();
	private boolean Result;
	private String Error;

	public List<ReturnNewsDTO> getNewsInfoDTOs() {
		return NewsInfoDTOs;
	}

	public void setNewsInfoDTOs(List<ReturnNewsDTO> newsInfoDTOs) {
		this.NewsInfoDTOs = newsInfoDTOs;
	}

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		this.Result = result;
	}

	public String getError() {
		return Error;
	}

	public void setError(String error) {
		this.Error = error;
	}

	/**
	 * 存入本地库的新闻，即本次列表
	 */
	public List<ReturnNewsDTO> getPartList() {
		return NewsInfoDTOs;
	}
}

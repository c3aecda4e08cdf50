package com.jh.news.news.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一条新闻的评论（或一条评论的回复）列表
 */
public class ReturnCommentsDTO implements Serializable {
	private List<ReturnCommentDTO> NewsInfoDTOs = new ArrayList<ReturnCommentDTO>();
	private int CommentCount;
	private boolean Result;
	private String Error;

	public List<ReturnCommentDTO> getNewsInfoDTOs() {
		return NewsInfoDTOs;
	}

	public void setNewsInfoDTOs(List<ReturnCommentDTO> newsInfoDTOs) {
		this.NewsInfoDTOs = newsInfoDTOs;
	}

	public int getCommentCount() {
		return CommentCount;
	}

	public void setCommentCount(int commentCount) {
		this.CommentCount = commentCount;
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
}

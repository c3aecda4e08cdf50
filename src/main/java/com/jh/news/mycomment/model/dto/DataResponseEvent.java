package com.jh.news.mycomment.model.dto;

/**
 * 我的评论取回后发出的事件：结果（或错误）及是否为加载更多
 */
public class DataResponseEvent {
	private Object object;
	private String errorMsg;
	private boolean addMore;

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public boolean isAddMore() {
		return addMore;
	}

	public void setAddMore(boolean addMore) {
		this.addMore = addMore;
	}
}

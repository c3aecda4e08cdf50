package com.jh.common.collect.db.task.bean;

/**
 * 上传请求头：目标服务、表和本批记录数
 */
public class CollectUpLoadHeaderBody {
	private String service;
	private String table;
	private String count;

	public void setService(String service) {
		this.service = service;
	}

	public void setTable(String table) {
		this.table = table;
	}

	public void setCount(String count) {
		this.count = count;
	}
}

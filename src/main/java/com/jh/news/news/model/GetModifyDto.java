package com.jh.news.news.model;

import java.util.Date;

/**
 * 查询栏目中修改过的新闻的请求
 */
public class GetModifyDto {
	private String PartId;
	private Date CreateTime;
	private Date ModifyTime;
	private int FetchCount;

	public String getPartId() {
		return PartId;
	}

	public void setPartId(String partId) {
		this.PartId = partId;
	}

	public Date getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(Date createTime) {
		this.CreateTime = createTime;
	}

	public Date getModifyTime() {
		return ModifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.ModifyTime = modifyTime;
	}

	public int getFetchCount() {
		return FetchCount;
	}

	public void setFetchCount(int fetchCount) {
		this.FetchCount = fetchCount;
	}
}

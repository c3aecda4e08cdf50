package com.jh.common.collect.db.task.bean.userinfo;

/**
 * 登录信息记录的字段
 */
public class UpLoadDataForLoginContentAi {
	private String nettype;
	private String iuaccount;

	public void setNettype(String nettype) {
		this.nettype = nettype;
	}

	public void setIuaccount(String iuaccount) {
		this.iuaccount = iuaccount;
	}
}

package com.jh.common.collect.db.task.bean.appinfo;

/**
 * 应用信息记录的字段
 */
public class UpLoadDataForAPPContentAi {
	private String appversion;
	private String appsource;
	private String appcomlibversion;

	public void setAppversion(String appversion) {
		this.appversion = appversion;
	}

	public void setAppsource(String appsource) {
		this.appsource = appsource;
	}

	public void setAppcomlibversion(String appcomlibversion) {
		this.appcomlibversion = appcomlibversion;
	}
}

package com.pelmedor.self.service;

/**
 * 服务层 处理层 基类
 * */
public abstract class PatrolBaseServiceProcessing {
	/**
	 * 请求
	 * */
	public abstract void releaseRequest();
	
	/**
	 * 成功后
	 * */
	public abstract void releaseSuccess();
	
	/**
	 * 失败后
	 * */
	public abstract void releaseFail(String errorMessage);
}

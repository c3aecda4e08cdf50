/*
 * View lifecycle hooks for create, resume, stop and destroy.
 */
package com.jh.live.livegroup.impl;

public interface ILiveStoreViewLife {
	/**
	 * 对应view生命周期
	 */
	public void onViewCreate();
	public void onViewDestory();
	public void onViewResume();   //恢复
	public void onViewStop(); //停止
	
}

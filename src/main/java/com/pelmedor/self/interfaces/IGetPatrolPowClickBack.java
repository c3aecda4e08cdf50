package com.pelmedor.self.interfaces;

/**
 * 
 * 描述:选人页面回调接口
 */
public interface IGetPatrolPowClickBack {
	/**
	 * 点击返回
	 */
	public void powClickBack(Object object, int mode);
	
	/**
	 * 点击取消
	 */
	public void powClickCancle();
}

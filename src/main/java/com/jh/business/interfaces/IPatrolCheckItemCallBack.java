/*
 * Callback reporting a chosen check item by its id and its zero-based position.
 */
package com.jh.business.interfaces;

public interface IPatrolCheckItemCallBack {

	/**
	 * @param position 从0开始
	 */
	public void checkItemCallBack(String id,int position);
	
}

/*
 * Callback a list uses to report which of two row actions was tapped, by position.
 */
package com.jh.foodorigin.interfaces.callback;

public interface FoodsOnItemClick {

	public void onClick(int position);// 修改
	public void onClick1(int position);// 删除
	
}

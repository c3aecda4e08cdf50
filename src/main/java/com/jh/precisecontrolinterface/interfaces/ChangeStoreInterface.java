/*
 * Callback through which a count of stores by business type is returned.
 */
package com.jh.precisecontrolinterface.interfaces;

public interface ChangeStoreInterface {

	/**
	 * 业态查询商铺个数结果回调
	 * @param storeNum
	 */
	public void getStoreNumSuccess(int storeNum);
	
}

package com.jh.integralinterface.interfaces;

import com.jh.common.collect.BaseCollectFragment;

/**
 * 扫码开始积分页面所显示的fragment
 */
 public abstract class IStoreIntegralOperateFragment extends BaseCollectFragment {

	/**
	 * Called to pass store id, address and the earn and consume rates, all given as strings.
	 */
	public abstract void setParameter(String itemId, String address, String intergralRate, String intergralConsumeRate);

}

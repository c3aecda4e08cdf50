package com.jh.integralpayinterface.interfaces;

import com.jh.common.collect.BaseCollectFragment;

/**
 * 个人中心 扫码开始积分页面所显示的fragment
 */
public abstract class IStoreCheckSetFragment extends BaseCollectFragment {

	/**
	 * 设置管理员所在门店所需参数
	 * @param mItemId 门店id
	 * @param address 门店地址
	 * @param mZoomGetPerMoney 积分获取比例
	 * @param mZoomConsumePerMoney 积分消费比例
	 */
	public abstract void setParameter(String mItemId, String address, String mZoomGetPerMoney,
						   String mZoomConsumePerMoney);
	/**所有参数皆设置完毕后，调用initData()初始化界面*/
	public abstract void initData();

}

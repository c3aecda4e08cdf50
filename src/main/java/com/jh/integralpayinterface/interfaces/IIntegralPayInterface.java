package com.jh.integralpayinterface.interfaces;

import android.content.Context;

/**
 * 积分支付，检测兑换Interface
 */
public interface IIntegralPayInterface {

	/**
	 * Key used to look up the implementation of this interface.
	 */
	public static final String InterfaceName = "IIntegralPayInterface";

	/**
	 * 启动检测兑换积分界面
	 * 
	 * @param mContext
	 * @param itemId
	 * @param address
	 * @param intergralRate
	 *            积分获取比例
	 * @param intergralConsumeRate
	 *            积分消费比例(分转积分 比率)
	 */
	public void startIntegralCheckActivity(Context mContext, String itemId,
			String address, String intergralRate, String intergralConsumeRate);

	/**
	 * 启动积分支付界面
	 * 
	 * @param mContext
	 * @param itemId
	 * @param address
	 * @param intergralRate
	 *            积分获取比例
	 * @param intergralConsumeRate
	 *            积分消费比例(分转积分 比率)
	 */
	public void startPayActivity(Context mContext, String itemId,
			String address, String intergralRate, String intergralConsumeRate);

	/**
	 * 启动积分设置界面
	 * 
	 * @param mContext
	 * @param itemId
	 * @param address
	 * @param intergralRate
	 *            积分获取比例
	 * @param intergralConsumeRate
	 *            积分消费比例(分转积分 比率)
	 */
	public void startStoreCheckSetActivity(Context mContext, String itemId,
			String address, String intergralRate, String intergralConsumeRate);
	
	/**
	 * 启动积分明细界面
	 * 
	 * @param mContext
	 * @param itemId
	 * @param address
	 * @param intergralRate
	 *            积分获取比例
	 * @param intergralConsumeRate
	 *            积分消费比例(分转积分 比率)
	 */
	public void startStorePayDetailActivity(Context mContext, String itemId,
			String address, String intergralRate, String intergralConsumeRate);
	
	/**
	 * 获取积分设置fragment
	 * @param mContext
	 * @return
	 */
	public IStoreCheckSetFragment getCheckSetFragment(Context mContext);
}

package com.jh.shopgoodslistcomponentinterface.interfaces;

import android.content.Context;

/**
 * Views are returned as Object so callers need no compile-time dependency on the implementing view
 * type.
 */
public interface INewGridView {
	/**
	 * Lookup name for this interface; renaming it breaks callers that resolve the implementation
	 * by string.
	 */
	public final static String InterfaceName="INewGridView";

	/**
	 * 根据活动标识获取有活动的视图
	 * @param context 获取视图的上下文
	 * @param activityId 活动标识
	 * @param marketingActivityLabel 营销活动标
	 * @param marketingActivityName
	 * @return 多营销活动视图
	 */
	public Object getGoodsListcolumnView(Context context,
			String activityId, String marketingActivityLabel, String marketingActivityName);
	
	/**
	 * 获取多营销活动视图
	 * @param context 获取视图的上下文
	 * @return 多营销活动视图
	 */
	public Object getActivityView(Context context, String secondIndustryId);

	/**
	 *
	 * @param context 获取视图的上下文
	 * @param activityId 活动标识
	 * @param marketingActivityLabel 营销活动标识
	 * @param marketingActivityName 营销活动名称
	 * @param activityDesc 营销活动描述
	 * @return 多营销活动视图
	 */
	public Object getGoodsListcolumnView(Context context,
			String activityId, String marketingActivityLabel,
			String marketingActivityName, String activityDesc);

}

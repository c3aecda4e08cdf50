package com.jh.activitycomponentinterface.interfaces;

import android.content.Context;

/**
 * Returns Object rather than View so the interface does not tie callers to a view type. Callers
 * cast the result themselves.
 */
public interface INewActivityView {
	
	/**
	 * The name under which an implementation of this interface is looked up.
	 */
	public static final String InterfaceName = "INewActivityView";
	
	/**
	 * 根据活动ID获取活动View
	 * @param context
	 * @param actId
	 * @return View
	 */
	public Object getActivityView(Context context, String actId);
	
	
	/**
	 * 根据活动ID和主题获取活动View
	 * @param context
	 * @param actId
	 * @param actTheme
	 * @return View
	 */
	public Object getActivityView(Context context, String actId,String actTheme);
	 
	
	
	/**
	 * 根据活动ID和主题获取活动View
	 * @param context
	 * @param actId
	 * @param actTheme
	 * @param jsonExt ：主要作用：josn扩展字段，包含页面跳转链接url，和用来显示背景的背景色：bgcolor
	 * @return View
	 */
	public Object getActivityView(Context context, String actId,String actTheme,String jsonExt);
}

/*
 * Service contract that exposes its own name in InterfaceName. It returns the self-check
 * statistics view for a store and type id, and opens the calendar, the ready screen or the detail
 * screen, each started from a Context.
 */
package com.jh.examselfinterface.interfaces;

import android.content.Context;

import com.jh.examselfinterface.PatrolCheckSelfRecondsLayout;

/**
 * 组件名字(PatrolSelf) + 服务名(要以I开头并且不能是数字开头) + Interface 例：IPatrolSelfCalendarInterface
 */
public interface IPatrolSelfManageInterface {
	String InterfaceName = "IPatrolSelfManageInterface";

	/**
	 * 添加统计view
	 */
	public PatrolCheckSelfRecondsLayout getCheckSelfRecordsView(Context context, String storeId, String typeId);

	/**
	 * 跳往自己签到日历
	 */
	public void gotoCheckCalendarActivity(Context context, String typeId, boolean isCanEdit);

	public void goToCheckSelfReady(Context context, String typeId);
	/**
	 * 跳往自检详情页面
	 */
	public void gotoCheckSelfInfoActivity(Context context, String selfCheckId);

}

/*
 * Single callback carrying an int that selects one of three sections.
 */
package com.jh.business.interfaces;

public interface IPatrolChildChangeListener {
	
	/**子fragment点击时会通知父fragment刷新页面
	 * @param position (0：整改内容；1：检查整改结果；2：检查反馈)
	 */
	public void notifyChildChangeListener(int position);

}

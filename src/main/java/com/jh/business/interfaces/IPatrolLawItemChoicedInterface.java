/*
 * Single callback that passes the chosen item's position as an int.
 */
package com.jh.business.interfaces;

/**巡场Fragment中处罚措施按钮时,通知该Fragment刷新自己
 */
public interface IPatrolLawItemChoicedInterface {

	void itemChoiced(int position);
	
}

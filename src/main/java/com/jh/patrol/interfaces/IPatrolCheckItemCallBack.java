package com.jh.patrol.interfaces;

/**
 * Reports the state chosen for a check item, and its position from 0.
 */
public interface IPatrolCheckItemCallBack {

	void checkItemCallBack(String id, int position);
}

/*
 * Contract with one method that opens the patrol input screen from a Context.
 */
package com.jh.business.interfaces;

import android.content.Context;

public interface IPatrolInterface {
	/**
	 * 进入巡场页面
	 */
	public void gotoPatrolInputActivity(Context context);
}

/*
 * Contract with a name constant and three Context-based entry points: one opens the list screen,
 * and two open a people picker limited by maxNum, one of them for a result.
 */
package com.jh.intelligentcommunicateinterface.interfaces;

import android.content.Context;

/**
 * 智能沟通列表接口
 *
 */
public interface ICommunicateList {

	public static final String InterfaceName = "ICommunicateList";

	public void startCommumocateListActivity(Context context);

	public void startChoosePeopleActivity(Context context,int maxNum);

	public void startChoosePeopleActivityForResult(Context context,int maxNum);

}

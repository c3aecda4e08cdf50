/*
 * Contract for the problem-report feature: opening its task-type, map, detail and contribution
 * screens, starting location, and fetching configuration or today's personal records.
 */
package com.jh.reprotinterface.interfaces;

import android.content.Context;

import com.jh.reprotinterface.data.GetConfigData;

public interface IReprotProblem {
	public static String INTERFACE_NAME = "IReprotProblem";

	void startReportTaskTypesActivity(Context context);

	void startReportTaskTypesActivity(Context context, String categoryValue,
			double latitude, double longitude, String mType);

	void startReprotMapActivity(Context context);

	void startReprotDetailActivity(Context context, int opptType,
			String address, String longitude, String latitude, String mCategoryValue);

	void startLocationUtils(Context context);

	/**
	 * Delivers the configuration through the callback, while the overload below returns a
	 * GetConfigData directly.
	 */
	void getConfigData(OnReportConfigCallBack onReportConfigCallBack);
	
	GetConfigData getConfigData();

	void StartMyContributionActivity(Context context);

	void getTodayByPersonageData(Context context, OnReportTodayByPersonageCallBack onReportTodayByPersonageCallBack);

}

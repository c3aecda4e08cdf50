package com.jh.lbscomponentinterface.interfaces;

import android.app.Activity;
import android.content.Context;

import com.jh.lbscomponentinterface.CityInfoDto;
import com.jh.lbscomponentinterface.callback.IResultDeal;
import com.jh.lbscomponentinterface.event.SelectCityEvent;

/**
 * 定位城市组件(lbscomponent)对外的接口
 */
public interface ILBSInterfaceManager {

	IStartLocation getStartLocation();

	ILBSManager getLBSManager();

	IOnResult getOnResult();

	IStartCitySelectActivity getStartCitySelectActivity();

	ISelectCityManager getSelectCityManager();

	interface IStartLocation {
		void startLocation(int type);
	}

	interface ILBSManager {
		/**
		 * The city last located or chosen.
		 */
		CityInfoDto getCacheCity();

		/**
		 * Offers to switch to a newly located city when it differs from the cached one.
		 */
		void dealNewCity(Context context);
	}

	interface IOnResult {
		/**
		 * Applies a chosen city to the page.
		 */
		void onResult(IResultDeal deal, SelectCityEvent event);
	}

	interface ISelectCityManager {
		/**
		 * The city the user chose.
		 */
		CityInfoDto getSelectCity();
	}

	interface IStartCitySelectActivity {
		void startCitiesActivityForResult(Activity activity);
	}
}

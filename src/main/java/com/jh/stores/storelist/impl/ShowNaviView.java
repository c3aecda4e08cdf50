/*
 * Opens the store route screen for any coordinate by wrapping it in a StoreSDTO, sent as JSON
 * under the same extra key the store list uses.
 */
package com.jh.stores.storelist.impl;

import android.content.Context;
import android.content.Intent;

import com.jh.stores.storelist.activity.ShowStoreRouteActivity;
import com.jh.stores.storelist.dto.StoreSDTO;
import com.jh.stores.storelist.fragment.MultipleStoresFragment;
import com.jh.storescomponentinterface.interfaces.IShowMapView;
import com.jh.util.GsonUtil;

public class ShowNaviView implements IShowMapView{

	@Override
	public void showNaviView(Context context, double jd, double wd, String city,
			String name) {
		StoreSDTO store = new StoreSDTO();
		// jd goes into XAxis and wd into YAxis, the fields the store list reads as longitude and
		// latitude.
		store.setXAxis(jd);
		store.setYAxis(wd);
		store.setCity(city);
		// The name parameter is stored in the province field.
		store.setProvince(name);
		
		Intent intent = new Intent(context, ShowStoreRouteActivity.class);
		// The context may not be an Activity, and starting an activity from a non-Activity context
		// needs FLAG_ACTIVITY_NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(MultipleStoresFragment.STORESDTO, GsonUtil.format(store));
		context.startActivity(intent);
	}

}

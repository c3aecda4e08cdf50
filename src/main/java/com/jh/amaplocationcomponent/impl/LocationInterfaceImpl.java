/*
 * Adapts the location interface onto the LocationUtils singleton, so every instance of this class
 * drives the same single location client. Each register method stores minDistance in preferences
 * before registering. The distance check then reads the new threshold on the next fix. The plain
 * registerListener stores the value too, although only the distance listener reads it.
 */
package com.jh.amaplocationcomponent.impl;

import android.content.Context;

import com.jh.amaplocationcomponent.location.LocationUtils;
import com.jh.locationcomponentinterface.interfac.ILocationInterface;
import com.jh.locationcomponentinterface.listener.JHLocationListener;

public class LocationInterfaceImpl implements ILocationInterface {

	@Override
	public void unregisterDistanceListener() {
		LocationUtils.getInstance().unregisterDistanceListener();
	}

	@Override
	public void unregisterListener(JHLocationListener listener) {
		LocationUtils.getInstance().unregisterListener(listener);
	}

	@Override
	public void registerListener(Context context, int minDistance, JHLocationListener listener) {
		LocationUtils.getInstance().saveMinDistance(context, minDistance);
		LocationUtils.getInstance().registerListener(context, listener);
	}

	@Override
	public void registerDistanceListener(Context context, int minDistance, JHLocationListener listener) {
		LocationUtils.getInstance().saveMinDistance(context, minDistance);
		LocationUtils.getInstance().registerDistanceListener(context, listener);
	}

}

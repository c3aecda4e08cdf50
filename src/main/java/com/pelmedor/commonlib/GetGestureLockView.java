package com.pelmedor.commonlib;

import android.content.Context;
import android.view.View;

import com.jh.component.getImpl.ImplerControl;
import com.jh.publicInterfaces.IGetView;

/**
 * The gesture lock component's row for the settings page, or null when the app has no such
 * component.
 */
public class GetGestureLockView {
	public static final String ComponentName = "GestureLock";

	public static View getView(Context context) {
		IGetView getView = (IGetView) ImplerControl.getInstance().getImpl(ComponentName, "IGetView", null);
		return getView == null ? null : getView.getView(context);
	}
}

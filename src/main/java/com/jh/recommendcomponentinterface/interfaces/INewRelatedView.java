/*
 * Contract for obtaining a related-content view, returned as an untyped Object, for an app id with
 * an optional extra string argument.
 */
package com.jh.recommendcomponentinterface.interfaces;

import android.content.Context;

public interface INewRelatedView {
	public static String InterfaceName= "INewRelatedView";
	public Object getRelatedView(Context context, String appId);
	public Object getRelatedView(Context context, String appId, String appWater);
}

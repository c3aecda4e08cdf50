/*
 * Contract for obtaining a recommendation view, returned as an untyped Object, in two overloads:
 * one keyed by page type, the other by info id plus a URL.
 */
package com.jh.recommendcomponentinterface.interfaces;

import android.content.Context;

import com.jh.templateinterface.interfaces.IViewCallBack;

public interface INewRecommendView {
	public static String InterfaceName= "INewRecommendView";
	Object getRecommendForHTJYView(Context context, String appId, String pageType,IViewCallBack callback);
	Object getRecommendForHTJYView(Context context, String appId, String infoId, IViewCallBack callback, String url);
}

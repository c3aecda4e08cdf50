/*
 * Declares single-target sharing: a Context setter, a content setter taking integer-keyed strings
 * and returning a String, and a start call by position.
 */
package com.jh.publicshareinterface.interfaces;

import android.content.Context;

import java.util.HashMap;

public interface IShareSingle {
	public String setShareContentMap(String title, String iconUrl, HashMap<Integer, String> stringHashMap, String url, String id, String sourceUrl,String snsUrl, int type, int module);

	public void setContext(Context context);
	public void startShare2Friend(int position);

	/**
	 * Constant whose value matches the interface's own name.
	 */
	public static final String IShareSingle = "IShareSingle";
}

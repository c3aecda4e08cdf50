/*
 * Loads one font from the app's assets on first use and returns that same cached Typeface
 * afterwards.
 */
package com.jh.device.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontsUtils {

	static Typeface tf;

	static String fongUrl = "fonts/dincond_medium.otf";

	/*
	 * 改变fongUrl样式为din
	 */
	public static Typeface setFont(Context mContext) {
		// If loading failed earlier, tf is still null, so each later call retries. Until a load
		// succeeds, the method returns null.
		if (tf == null) {
			try {
				tf = Typeface.createFromAsset(mContext.getAssets(), fongUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return tf;
	}

}

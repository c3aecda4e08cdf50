package com.jh.util;

import android.content.Context;

public class DensityUtil {

	/** dp to whole pixels for the context's screen density, rounded. */
	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}

package com.template;

import android.text.TextUtils;

import com.jh.commercia.event.RedPointEvent;
import com.jh.eventControler.EventControler;

/**
 * Red points of the two-stage template: news in a column also marks its first-level column.
 */
public class Utils {

	public static void sendRedPointTwoStageEvent(String firstPartId, String partId) {
		if (!TextUtils.isEmpty(firstPartId) && !firstPartId.equals(partId)) {
			EventControler.getDefault().post(new RedPointEvent(firstPartId, 0));
		}
	}
}

/*
 * Gives a view a white background with a translucent black shadow through
 * ViewUtils.setShadowDrawable.
 */
package com.jh.precisecontrolcom.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.publicintelligentsupersion.utils.ViewUtils;

public class ShapeViewUtils {
	
	
	public static void setViewShape(Context mContext, View view,int cornerdp,int leftposti){
		// The 1.5 value and leftposti are converted from dp to pixels, while cornerdp is passed as
		// given.
		ViewUtils.setShadowDrawable(view, Color.parseColor("#FFFFFF"), cornerdp, Color.parseColor("#24000000"), TextUtil.dp2px(mContext, 1.5f), 0, TextUtil.dp2px(mContext, leftposti));
	}
}

package com.jh.orgManage.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jh.publicintelligentsupersion.views.PbWheelView;

/**
 * The selector wheel of SelectorDialog; its entries are this part's DataModel.
 */
public class WheelView extends PbWheelView {

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

package com.jh.goodslisttemplate.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The footer row of a template goods grid: the shop's list footer (HIDE, NO_MORE, NO_DATA).
 */
public class FooterView extends com.jh.qgp.view.FooterView {

	public FooterView(Context context) {
		super(context);
	}

	public FooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

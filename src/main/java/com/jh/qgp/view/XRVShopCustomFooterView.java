package com.jh.qgp.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Load-more footer of a shop's goods grid.
 */
public class XRVShopCustomFooterView extends XRVShopScrollViewFooter {

	public XRVShopCustomFooterView(Context context) {
		super(context);
	}

	public XRVShopCustomFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

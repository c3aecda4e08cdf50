package com.jh.qgp.view.xrv;

import android.content.Context;
import android.util.AttributeSet;

import com.jh.qgp.view.XRVShopScrollViewFooter;

/**
 * Load-more footer of the goods lists: asks to pull up, then says it is loading.
 */
public class XRefreshViewFooter extends XRVShopScrollViewFooter {

	public XRefreshViewFooter(Context context) {
		super(context);
	}

	public XRefreshViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

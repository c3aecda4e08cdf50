package com.jh.goodslisttemplate.viewhodler;

import android.view.View;
import android.widget.TextView;

/**
 * Holder for one row of the shop-name list: the row view and its name text.
 */
public class ShopNameViewHodler {
	public View view;
	public TextView mShopName;
}

package com.jh.goodslisttemplate.viewhodler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plain holder for one goods list row's views, kept so the row's child views are looked up once
 * and reused.
 */
public class CommonListViewHodler {
	public View view;
	public ImageView image;
	public TextView name;
	public TextView price;
	public TextView discountPrice;
	public ImageView shoppingCart;
	public TextView state;
	public TextView goodslist_message;
	public ViewGroup goodsTagsVP;
	public boolean isSingle;
	public int postion;
}

/*
 * Holds one filter panel at a time: each tab passes its own panel to addSubView, and the inner
 * LinearLayout from the inflated layout is emptied before the new panel goes in.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelmedor.commonlib.R;

public class LiveStoreListFilterSubView extends LinearLayout {
	// view
	private View mView;
	// 子视图容器
	private LinearLayout ll_live_store_list_filter_sub;
	
	public LiveStoreListFilterSubView(Context context,AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public LiveStoreListFilterSubView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public LiveStoreListFilterSubView(Context context) {
		super(context);
		initView(context);
	}


	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.view_live_store_list_filter_sub, this, true);
		ll_live_store_list_filter_sub = (LinearLayout) mView.findViewById(R.id.ll_live_store_list_filter_sub);
	};
	
	public void addSubView(View v) {
		// Clearing first keeps at most one child and detaches a panel that is already here, so
		// adding the same view again does not fail because it already has a parent.
		ll_live_store_list_filter_sub.removeAllViews();
		ll_live_store_list_filter_sub.addView(v);
	}
}

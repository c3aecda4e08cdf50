/*
 * A row of dot ImageViews for a pager. setPageNumber rebuilds one dot per page, each with 3 dp
 * margins on both sides. setPage marks exactly one dot as selected so that its selector drawable
 * changes look.
 */
package com.jh.qgp.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jh.util.DensityUtil;
import com.pelmedor.commonlib.R;

public class IndicatorDrawable_ extends LinearLayout {
	
	private Context mContext;
	private int pageNum;
	private int margin;

	public IndicatorDrawable_(Context context) {
		super(context);
		this.mContext = context;
		margin = DensityUtil.dip2px(context, 3);
	}

	public IndicatorDrawable_(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		margin = DensityUtil.dip2px(context, 3);
	}
	
	public void setPageNumber(int page){
		this.pageNum = page;
		removeAllViews();
		for(int i = 0 ; i < page; i ++){
			ImageView imageView = new ImageView(mContext);
			imageView.setImageResource(R.drawable.qgp_view_dot_selector);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
			addView(imageView, lp);
		}
	}
	
	public void setPage(int num){
		for (int i = 0; i < pageNum; i++){
			// The modulo maps any position onto a dot: with 3 dots, position 4 selects dot 1. With
			// pageNum 0 the loop never runs, so no division by zero happens.
			if (i == (num % pageNum)) {
				getChildAt(i).setSelected(true);
			} else {
				getChildAt(i).setSelected(false);
			}
		}
	}

}

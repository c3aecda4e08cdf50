package com.jh.news.news.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 放在可滚动页面中的评论列表：按全部内容的高度量出，不自己滚动
 */
public class CustomExListview extends ExpandableListView {

	public CustomExListview(Context context) {
		super(context);
	}

	public CustomExListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomExListview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}

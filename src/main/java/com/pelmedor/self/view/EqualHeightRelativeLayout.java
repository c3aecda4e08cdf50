package com.pelmedor.self.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

/**
 * 拍照页面高度与宽度一样的自定义布局
 */
public class EqualHeightRelativeLayout extends RelativeLayout {

	private Context mContext;

	public EqualHeightRelativeLayout(Context context) {
		super(context);
		mContext = context;
	}

	public EqualHeightRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public EqualHeightRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Requires an Activity context, otherwise ClassCastException.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Both sides use the screen width, giving a square of full width. The pixel counts are
		// passed as exact measure specs built with MeasureSpec.makeMeasureSpec, so children are
		// measured against the square.
		int height = dm.widthPixels;
		int width = dm.widthPixels;
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

}

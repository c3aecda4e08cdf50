package com.jh.live.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jh.live.utils.DisplayUtils;
import com.pelmedor.commonlib.R;

/**
 * Watermark over a live player: the content (the viewer's account) drawn again and again in rows
 * tilted -30 degrees over an area of the given size. Unlike LiveAuthWatermarkView it may be given
 * its content and size again after each layout pass; the last call wins.
 */
public class LiveAuthWatermarkNewView extends View {
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String mContent;
	private int mWidth, mHeight;

	public LiveAuthWatermarkNewView(Context context) {
		this(context, null);
	}

	public LiveAuthWatermarkNewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setColor(getResources().getColor(R.color.transparent_wihte));
		mPaint.setTextSize(DisplayUtils.sp2px(context, 12));
	}

	public void setWaterMarkContent(String content, int width, int height) {
		mContent = content;
		mWidth = width;
		mHeight = height;
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(mWidth, widthMeasureSpec), resolveSize(mHeight, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mContent == null || mContent.length() == 0) {
			return;
		}
		int w = getWidth(), h = getHeight();
		float step = mPaint.measureText(mContent) + DisplayUtils.sp2px(getContext(), 30);
		float lineHeight = DisplayUtils.sp2px(getContext(), 60);
		// The rotated rows must cover the corners too, so the drawn area is the diagonal square.
		int diagonal = (int) Math.sqrt(w * w + h * h);
		canvas.save();
		canvas.rotate(-30, w / 2f, h / 2f);
		for (float y = (h - diagonal) / 2f; y < (h + diagonal) / 2f; y += lineHeight) {
			for (float x = (w - diagonal) / 2f; x < (w + diagonal) / 2f; x += step) {
				canvas.drawText(mContent, x, y, mPaint);
			}
		}
		canvas.restore();
	}
}

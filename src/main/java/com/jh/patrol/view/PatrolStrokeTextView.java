package com.jh.patrol.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text is drawn with an outline of the border colour under the fill.
 */
public class PatrolStrokeTextView extends TextView {
	private int borderColor;
	private boolean hasBorder;

	public PatrolStrokeTextView(Context context) {
		super(context);
	}

	public PatrolStrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextBorderColor(int color) {
		borderColor = color;
		hasBorder = true;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Layout layout = getLayout();
		if (hasBorder && layout != null) {
			// The outline is the text laid out again with a stroking paint, under the normal fill.
			TextPaint paint = getPaint();
			int color = paint.getColor();
			Paint.Style style = paint.getStyle();
			float width = paint.getStrokeWidth();
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(4);
			paint.setColor(borderColor);
			canvas.save();
			canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
			layout.draw(canvas);
			canvas.restore();
			paint.setStyle(style);
			paint.setStrokeWidth(width);
			paint.setColor(color);
		}
		super.onDraw(canvas);
	}
}

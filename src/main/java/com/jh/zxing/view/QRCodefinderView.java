package com.jh.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

/**
 * The overlay of the scan screen: dims all but a square frame in the middle, draws its corners
 * and a moving scan line inside it, and redraws while points of a code are being found.
 */
public final class QRCodefinderView extends View {
	private static final long ANIMATION_DELAY = 30L;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect frame = new Rect();
	private int scanLine;
	private int possiblePoints;

	public QRCodefinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QRCodefinderView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		int side = width * 3 / 5;
		int left = (width - side) / 2;
		int top = (height - side) / 2;
		frame.set(left, top, left + side, top + side);
		paint.setColor(0x60000000);
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);
		paint.setColor(Color.GREEN);
		int corner = side / 10;
		int thick = Math.max(4, side / 80);
		canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
		canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
		canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
		canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
		canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);
		if (side > 0) {
			scanLine = (scanLine + Math.max(1, side / 100)) % side;
			canvas.drawRect(frame.left + thick, frame.top + scanLine, frame.right - thick, frame.top + scanLine + 2, paint);
		}
		if (possiblePoints > 0) {
			paint.setColor(Color.YELLOW);
			canvas.drawCircle(frame.centerX(), frame.bottom - corner, thick, paint);
			possiblePoints = 0;
		}
		postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
	}

	public void drawViewfinder() {
		invalidate();
	}

	public void addPossibleResultPoint(ResultPoint point) {
		possiblePoints++;
		postInvalidate();
	}
}

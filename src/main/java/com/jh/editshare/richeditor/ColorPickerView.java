package com.jh.editshare.richeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour wheel: the angle picks the hue and the distance from the centre the saturation (white in
 * the middle, full colour at the rim). A touch reports the picked colour, the full-saturation
 * colour of its hue and the saturation.
 */
public class ColorPickerView extends View {

	public interface OnColorChangedListener {
		void onColorChanged(int color, int originalColor, float saturation);
	}

	private static final int[] HUES = { Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN,
			Color.YELLOW, Color.RED };

	private final Paint mWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mWhitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnColorChangedListener mListener;
	private float mMarkX = -1, mMarkY = -1;

	public ColorPickerView(Context context) {
		this(context, null);
	}

	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mMarkPaint.setStyle(Paint.Style.STROKE);
		mMarkPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		mMarkPaint.setColor(Color.DKGRAY);
	}

	public void setOnColorChangedListenner(OnColorChangedListener listener) {
		mListener = listener;
	}

	private float radius() {
		return Math.min(getWidth(), getHeight()) / 2f - mMarkPaint.getStrokeWidth() * 4;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		float r = Math.max(radius(), 1);
		mWheelPaint.setShader(new SweepGradient(w / 2f, h / 2f, HUES, null));
		mWhitePaint.setShader(new RadialGradient(w / 2f, h / 2f, r, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
		canvas.drawCircle(cx, cy, r, mWheelPaint);
		canvas.drawCircle(cx, cy, r, mWhitePaint);
		if (mMarkX >= 0) {
			canvas.drawCircle(mMarkX, mMarkY, mMarkPaint.getStrokeWidth() * 3, mMarkPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
		float r = radius();
		float dist = (float) Math.sqrt(dx * dx + dy * dy);
		if (r <= 0) {
			return false;
		}
		// A touch past the rim picks the rim's colour in that direction.
		if (dist > r) {
			dx = dx * r / dist;
			dy = dy * r / dist;
			dist = r;
		}
		mMarkX = getWidth() / 2f + dx;
		mMarkY = getHeight() / 2f + dy;
		invalidate();
		// The sweep runs clockwise from red through magenta, so hue is the angle taken the other way.
		float hue = (float) ((360 - Math.toDegrees(Math.atan2(dy, dx))) % 360);
		float saturation = dist / r;
		int original = Color.HSVToColor(new float[] { hue, 1f, 1f });
		int color = Color.HSVToColor(new float[] { hue, saturation, 1f });
		if (mListener != null) {
			mListener.onColorChanged(color, original, saturation);
		}
		return true;
	}
}

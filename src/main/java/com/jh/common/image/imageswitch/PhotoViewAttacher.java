package com.jh.common.image.imageswitch;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Makes an ImageView's picture zoomable: it is fitted into the view, pinched between 1 and 3
 * times, dragged while larger than the view (the pager takes over at its edges), and a double tap
 * zooms to 2 times or back. A tap goes to the OnPhotoTapListener (or the view's click listener), a
 * long press to the view's long-click listener.
 */
public class PhotoViewAttacher implements View.OnTouchListener {
	private static final float MAX_SCALE = 3f;
	private static final float DOUBLE_TAP_SCALE = 2f;

	/** Told of a tap on the picture, at x and y as fractions of its width and height. */
	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	private ImageView imageView;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private OnPhotoTapListener photoTapListener;

	public PhotoViewAttacher(ImageView view) {
		imageView = view;
		view.setScaleType(ImageView.ScaleType.MATRIX);
		view.setOnTouchListener(this);
		scaleDetector = new ScaleGestureDetector(view.getContext(),
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						float factor = Math.max(1f / getScale(), Math.min(detector.getScaleFactor(), MAX_SCALE / getScale()));
						suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
						apply();
						return true;
					}
				});
		gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				if (scaleDetector.isInProgress()) {
					return false;
				}
				suppMatrix.postTranslate(-dx, -dy);
				boolean clampedX = apply();
				ViewParent parent = imageView.getParent();
				if (parent != null) {
					parent.requestDisallowInterceptTouchEvent(!clampedX);
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				float scale = getScale() < DOUBLE_TAP_SCALE ? DOUBLE_TAP_SCALE / getScale() : 1f / getScale();
				suppMatrix.postScale(scale, scale, e.getX(), e.getY());
				apply();
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				RectF rect = getDisplayRect();
				if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
					photoTapListener.onPhotoTap(imageView, (e.getX() - rect.left) / rect.width(),
							(e.getY() - rect.top) / rect.height());
				} else {
					imageView.performClick();
				}
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				imageView.performLongClick();
			}
		});
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		photoTapListener = listener;
	}

	/** Fits the picture anew into the view, unzoomed; after the picture or the view's size changed. */
	public void update() {
		Drawable d = imageView == null ? null : imageView.getDrawable();
		if (d == null) {
			return;
		}
		float vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		float vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		baseMatrix.reset();
		if (vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
		}
		suppMatrix.reset();
		apply();
	}

	/** The zoom now, 1 when fitted. */
	public float getScale() {
		float[] values = new float[9];
		suppMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** Detaches from the view. */
	public void cleanup() {
		if (imageView != null) {
			imageView.setOnTouchListener(null);
		}
		photoTapListener = null;
		imageView = null;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
			v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
		}
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	private RectF getDisplayRect() {
		Drawable d = imageView.getDrawable();
		if (d == null) {
			return null;
		}
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		drawMatrix.mapRect(rect);
		return rect;
	}

	/** Keeps the picture centred or against the edges and shows it; true when held at a side edge. */
	private boolean apply() {
		RectF rect = getDisplayRect();
		if (rect == null) {
			return true;
		}
		float[] dx = fit(rect.left, rect.right, imageView.getWidth());
		float[] dy = fit(rect.top, rect.bottom, imageView.getHeight());
		suppMatrix.postTranslate(dx[0], dy[0]);
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		imageView.setImageMatrix(drawMatrix);
		return dx[1] != 0;
	}

	/** The shift that centres a span smaller than size or closes gaps at its ends; [1] is 1 when clamped. */
	private static float[] fit(float start, float end, int size) {
		if (end - start <= size) {
			return new float[] { (size - (end - start)) / 2 - start, 1 };
		}
		if (start > 0) {
			return new float[] { -start, 1 };
		}
		if (end < size) {
			return new float[] { size - end, 1 };
		}
		return new float[] { 0, 0 };
	}
}

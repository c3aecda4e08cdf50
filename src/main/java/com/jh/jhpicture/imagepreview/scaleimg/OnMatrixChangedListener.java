package com.jh.jhpicture.imagepreview.scaleimg;

import android.graphics.RectF;

/**
 * Receives the drawable's new bounds whenever the display matrix changes, on view resizing or
 * zooming.
 */
public interface OnMatrixChangedListener {

	/**
	 * Callback for when the Matrix displaying the Drawable has changed. This
	 * could be because the View's bounds have changed, or the user has zoomed.
	 * 
	 * @param rect
	 *            - Rectangle displaying the Drawable's new bounds.
	 */
	public void onMatrixChanged(RectF rect);
}

package com.jh.jhpicture.imagepreview.scaleimg;

/**
 * The factor is relative: below 1 shrinks and above 1 enlarges, around the focus point.
 */
public interface OnScaleChangedListener {

	/**
	 * Callback for when the scale changes
	 *
	 * @param scaleFactor
	 *            the scale factor (less than 1 for zoom out, greater than 1 for zoom in)
	 * @param focusX
	 *            focal point X position
	 * @param focusY
	 *            focal point Y position
	 */
	public void onScaleChange(float scaleFactor, float focusX, float focusY);
}

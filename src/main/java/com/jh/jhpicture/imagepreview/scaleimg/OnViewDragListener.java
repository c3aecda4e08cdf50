package com.jh.jhpicture.imagepreview.scaleimg;

/**
 * Drag deltas since the previous touch event.
 */
public interface OnViewDragListener {

	/**
	 * Callback for when the Photo is Dragged at a 0 scale (e.g. not zoomed in)
	 *
	 * @param dx
	 *            - change in X position (from last touch event)
	 */
	public void onDrag(float dx, float dy);
}

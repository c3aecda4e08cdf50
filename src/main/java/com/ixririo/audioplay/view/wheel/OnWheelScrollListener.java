package com.ixririo.audioplay.view.wheel;

/**
 * Wheel scrolled listener interface.
 * <p>Wheel is considered as scrolled if user did scroll operation at least for one Wheel item.
 * If Wheel is scrolled onScrollingStarted() is called when Wheel starts scrolling,
 * and onScrollingFinished() is called when it stops scrolling.
 */
public interface OnWheelScrollListener {
	/**
	 * Callback method to be invoked when Wheel scrolling started.
	 * @param wheel the Wheel view whose state has changed.
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Callback method to be invoked when Wheel scrolling ended.
	 * @param wheel the Wheel view whose state has changed.
	 */
	void onScrollingFinished(WheelView wheel);
}

package com.jh.jhpicture.imagepreview.scaleimg;

import android.view.View;

/**
 * View taps give coordinates in view pixels from the top-left corner, unlike the drawable
 * fractions of OnPhotoTapListener.
 */
public interface OnViewTapListener {

	/**
	 * A callback to receive where the user taps on a ImageView. You will only
	 * receive a callback if the user taps on the actual ImageView, tapping on
	 * 'whitespace' will be ignored.
	 *
	 * @param view
	 *            - View the user tapped.
	 * @param x
	 *            - where the user tapped from the left of the View.
	 * @param y
	 *            - where the user tapped from the top of the View.
	 */
	public void onViewTap(View view, float x, float y);

}

package com.jh.jhpicture.imagepreview.scaleimg;

import android.widget.ImageView;

/**
 * Photo taps give coordinates relative to the drawable, as fractions of its width and height, so
 * they do not depend on zoom or view size.
 */
public interface OnPhotoTapListener {

	/**
	 * A callback to receive where the user taps on a photo. You will only
	 * receive a callback if the user taps on the actual photo, tapping on
	 * 'whitespace' will be ignored.
	 *
	 * @param view
	 *            - View the user tapped.
	 * @param x
	 *            - where the user tapped from the left of the Drawable, as
	 *            percentage of the Drawable width.
	 * @param y
	 *            - where the user tapped from the top of the Drawable, as
	 *            percentage of the Drawable height.
	 */
	public void onPhotoTap(ImageView view, float x, float y);
}

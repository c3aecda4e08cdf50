package com.jh.placerTemplate.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jh.placerTemplate.imageInterface.ImageInterFace;

/**
 * ImageView that tells its owner when an image was shown (dismissFont) or when it has no image
 * to show (isFail, on an empty resource).
 */
public class CustomImageView extends ImageView {
	private ImageInterFace mImageInterFace;

	public CustomImageView(Context context) {
		super(context);
	}

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setmImageInterFace(ImageInterFace imageInterFace) {
		mImageInterFace = imageInterFace;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		if (drawable != null && mImageInterFace != null) {
			mImageInterFace.dismissFont();
		}
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		if (resId <= 0 && mImageInterFace != null) {
			mImageInterFace.isFail();
		}
	}
}

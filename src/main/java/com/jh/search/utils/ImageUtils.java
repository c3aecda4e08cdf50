package com.jh.search.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ImageUtils {

	/**
	 * A copy of bitmap turned by degrees clockwise; null stays null.
	 */
	public static Bitmap ImageRotate(Bitmap bitmap, int degrees) {
		if (bitmap == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}

package com.jh.placerTemplate.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 图片工具
 */
public class ImageUtlis {
	/**
	 * Returns the drawable turned upside down (180 degrees), with the same bounds; a drawable that
	 * is not a bitmap is returned unchanged.
	 */
	public static Drawable rotateDrawable(Drawable drawable) {
		if (!(drawable instanceof BitmapDrawable)) {
			return drawable;
		}
		Bitmap b = ((BitmapDrawable) drawable).getBitmap();
		Matrix m = new Matrix();
		m.postRotate(180);
		Drawable d = new BitmapDrawable(null, Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true));
		d.setBounds(drawable.getBounds());
		return d;
	}
}

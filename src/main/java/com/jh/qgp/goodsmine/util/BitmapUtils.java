package com.jh.qgp.goodsmine.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.jh.jhwebview.utils.GetImgPathUtil;

import java.io.IOException;

/**
 * Picture helpers of the user info page: the file of a picked picture and its rotation.
 */
public class BitmapUtils {

	/** The local file of a picked picture (copied to the cache when the provider has none). */
	public static String getPath(Context context, Uri uri) {
		return GetImgPathUtil.getPath(context, uri);
	}

	/** The angle (0, 90, 180 or 270) that the camera wrote into the picture's EXIF data. */
	public static int readPictureDegree(String path) {
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/** The bitmap turned by the angle. */
	public static Bitmap rotaingImageView(Bitmap bitmap, int angle) {
		if (bitmap == null || angle == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}

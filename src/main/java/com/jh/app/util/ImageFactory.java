package com.jh.app.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.jh.net.JHFileNotFoundException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads local pictures and makes small copies of them.
 */
public class ImageFactory {

	/** The file behind a content:// or file:// address; any other path comes back as it is. */
	public static String GetImagePath(String path, Context context) {
		if (path == null || path.startsWith("file://")) {
			return path == null ? null : Uri.parse(path).getPath();
		}
		if (!path.startsWith("content://")) {
			return path;
		}
		Cursor cursor = context.getContentResolver().query(Uri.parse(path),
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return path;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : path;
		} finally {
			cursor.close();
		}
	}

	/**
	 * The picture at path, decoded at a power-of-two fraction of its size that still covers
	 * height by width. JHFileNotFoundException when there is no such file.
	 */
	public static Bitmap getFileBitmap(String path, int height, int width, Context context) {
		String file = GetImagePath(path, context);
		if (file == null || !new File(file).isFile()) {
			throw new JHFileNotFoundException(new FileNotFoundException(path));
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file, opts);
		int sample = 1;
		while (opts.outHeight / (sample * 2) >= height && opts.outWidth / (sample * 2) >= width) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(file, opts);
	}

	/** As getFileBitmap, but null where memory runs out. */
	public static Bitmap getFileBitmapNoException(String path, int height, int width, Context context) {
		try {
			return getFileBitmap(path, height, width, context);
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	/**
	 * Writes the picture at path, shrunk as by getFileBitmap, as a JPEG beside it and returns the
	 * copy's path.
	 */
	public static String compressPicPath(int height, int width, String path, Context context) {
		Bitmap bitmap = getFileBitmap(path, height, width, context);
		if (bitmap == null) {
			throw new JHFileNotFoundException(new FileNotFoundException(path));
		}
		String out = GetImagePath(path, context) + "_" + height + "x" + width + ".jpg";
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(out);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			return out;
		} catch (IOException e) {
			throw new JHFileNotFoundException(e);
		} finally {
			bitmap.recycle();
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/** The bitmap as PNG bytes. */
	public static byte[] Bitmap2Bytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}

package com.jh.publish.domain;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jh.common.app.application.AppSystem;
import com.jh.util.GUID;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Makes the copy of a picture that is uploaded: files up to fileSize KB are sent as they are,
 * larger ones are scaled to at most MAX_SIDE pixels and saved as JPEG at the given quality.
 */
public class CompressImageUtill2 {
	private static final int MAX_SIDE = 1280;

	public CompressImageBean compressImage(String oldPath, int quality, int fileSize) {
		CompressImageBean bean = new CompressImageBean();
		bean.setLocalPath(oldPath);
		bean.setLocalPath_temp(oldPath);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(oldPath, options);
		bean.setWidth(options.outWidth);
		bean.setHeight(options.outHeight);
		if (new File(oldPath).length() <= fileSize * 1024L) {
			return bean;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = 1;
		while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
			options.inSampleSize *= 2;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(oldPath, options);
		if (bitmap == null) {
			return bean;
		}
		File dir = new File(AppSystem.getInstance().getContext().getCacheDir(), "compress");
		dir.mkdirs();
		File out = new File(dir, GUID.getGUID() + ".jpg");
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(out);
			if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)) {
				bean.setLocalPath_temp(out.getAbsolutePath());
				bean.setWidth(bitmap.getWidth());
				bean.setHeight(bitmap.getHeight());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e) {
			}
			bitmap.recycle();
		}
		return bean;
	}

	public static void deleteTempImg(String path) {
		if (path != null) {
			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}
		}
	}
}

/*
 * Shrinks an image file and writes the copy as a JPEG under the app's cache thumbnail directory.
 * compressPic decodes the file within the given bounds through ImageFactory and passes the bitmap
 * to saveToSDCard, which names the copy by timestamp, writes it at quality 70 if external storage
 * is mounted, and returns the new path; if decoding yields null the original path is returned
 * unchanged.
 */
package com.jh.editshare.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.app.util.ImageFactory;
import com.jh.common.app.application.AppSystem;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

@SuppressLint("NewApi")
@TargetApi(8)
public class FileUtils {
	/** 应用存储目录 */
	public static final String STORAGE_PATH = AppSystem.getInstance()
			.getAppDirPath();
	/** 文件缓存目录 */
	public static final String STORAGE_PATH_CACHE = STORAGE_PATH + ".Cache/";

	public static final String STORAGE_PATH_CACHE_THUMBNAIL = STORAGE_PATH_CACHE
			+ "Thumbnail/";

	/**
	 * Each constant is 1024 times the one before, starting at 1024, so SIZE_KB is 1,048,576.
	 */
	public static final long SIZE_BT = 1024;
	public static final long SIZE_KB = SIZE_BT * 1024;
	public static final long SIZE_MB = SIZE_KB * 1024;
	public static final long SIZE_GB = SIZE_MB * 1024;
	public static final long SIZE_TB = SIZE_GB * 1024;

	/**
	 * Uses bounds of 768 by 1024 and no thumbnail step.
	 */
	public static String compressPic(String filepath) {
		return compressPic(filepath, 768, 1024);
	}

	public static String compressPic(String filepath, int width, int height) {
		return compressPic(filepath, width, height, false);
	}

	public static String compressPic(String filepath, int width, int height,
			boolean isthumb) {

		Bitmap desBmp = ImageFactory.getFileBitmap(filepath, height, width,
				AppSystem.getInstance().getContext());
		if (desBmp != null) {
			return saveToSDCard(STORAGE_PATH_CACHE_THUMBNAIL, desBmp, filepath,
					isthumb);
		} else {
			return filepath;
		}
	}

	public static final int SACLE = 2;

	/** 存储到SD卡 */
	public static String saveToSDCard(String localPath, Bitmap bitmap,
			String filePath, boolean isthumb) {
		String path = localPath;
		String status = Environment.getExternalStorageState();
		// A missing name becomes a timestamp plus ".jpg", which the extension step below turns
		// into a ".jpg" output name.
		if (TextUtils.isEmpty(filePath)) {
			filePath = TimeUtils.formatTime(new Date()) + ".jpg";
		}
		// The output name is the target directory, then a millisecond timestamp, then the source
		// extension. For example "a/b.png" becomes localPath + "20240101120000123.png". A source
		// with no "." gets the ".jpg" extension.
		int dot = filePath.lastIndexOf(".");
		filePath = path + TimeUtils.formatTime(new Date())
				+ (dot >= 0 ? filePath.substring(dot) : ".jpg");

		if (status.equals(Environment.MEDIA_MOUNTED)) {
			// When isthumb is set the bitmap is replaced by a thumbnail extracted at its own width
			// and height.
			if (isthumb) {
				bitmap = ThumbnailUtils.extractThumbnail(bitmap, bitmap
						.getWidth(), bitmap.getHeight());
			}
			// Creates the target directory tree first, since FileOutputStream can't open a file in
			// a missing directory.
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}

			FileOutputStream fos = null;
			try {
				file = new File(filePath);
				file.createNewFile();
				fos = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
				fos.flush();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			showToast(R.string.toast_no_storage_hide);
		}
		// The built path is returned whether or not storage was mounted or the write succeeded.
		return filePath;
	}

	private static void showToast(int resId) {
		Context con = AppSystem.getInstance().getContext();
		Toast.makeText(con, con.getString(resId), Toast.LENGTH_SHORT).show();
	}
}

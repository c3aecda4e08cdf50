/*
 * Decodes an image file to a size-bounded bitmap and writes it as a JPEG into a thumbnail cache
 * directory under the app folder, returning the new path. The compressPic overloads fill in
 * defaults and delegate to the four-argument form. That form calls saveToSDCard only when decoding
 * gave a bitmap. saveToSDCard names the file after the current time, writes it only when external
 * storage is mounted, and shows a toast otherwise.
 */
package com.jh.qgp.goodsmine.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Build;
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

/**
 * 本地文件的操作（存储）
 * 
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.FROYO)
public class FileUtils {

	public final static long SIZE_BT = 1024;
	/**
	 * Each constant is the previous one times 1024, so SIZE_KB is 1,048,576 and SIZE_MB is
	 * 1,073,741,824.
	 */
	public final static long SIZE_KB = SIZE_BT * SIZE_BT;
	public final static long SIZE_MB = SIZE_KB * SIZE_BT;
	public final static long SIZE_GB = SIZE_MB * SIZE_BT;
	public final static long SIZE_TB = SIZE_GB * SIZE_BT;

	/**
	 * Read once when the class loads, so AppSystem must already be set up before FileUtils is
	 * first touched; the cache paths below are built from it by plain string joining.
	 */
	public static final String STORAGE_PATH = AppSystem.getInstance()
			.getAppDirPath();// 存储路径
	public static final String STORAGE_PATH_CACHE = STORAGE_PATH + ".Cache/";
	public static final String STORAGE_PATH_CACHE_THUMBNAIL = STORAGE_PATH_CACHE + "Thumbnail/";

	/**
	 * 压缩图片
	 * 
	 * @param filepath
	 * @return
	 */
	public static String compressPic(String filepath) {
		// Defaults to a 768 by 1024 target with no thumbnail step.
		return compressPic(filepath, 768, 1024);
	}

	/**
	 * 压缩图片
	 * 
	 * @param filepath
	 * @param width
	 * @param height
	 * @return
	 */
	public static String compressPic(String filepath, int width, int height) {
		return compressPic(filepath, width, height, false);
	}

	/**
	 * 压缩图片
	 * 
	 * @param filepath
	 * @param width
	 * @param height
	 * @param thumbnail
	 * @return 压缩后的文件路径，解码失败时返回原路径
	 */
	public static String compressPic(String filepath, int width, int height,
			boolean thumbnail) {

		Bitmap bp = ImageFactory.getFileBitmap(filepath, // 文件
				height, // 高度
				width, // 宽度
				AppSystem.getInstance().getContext()); // 上下文
		// A null bitmap means decoding failed, so the caller gets the source path back and nothing
		// is written.
		if (bp != null) {
			String path = saveToSDCard(STORAGE_PATH_CACHE_THUMBNAIL, bp,
					filepath, thumbnail);
			return path;
		} else {
			return filepath;
		}
	}

	public static final int SACLE = 2;

	/**
	 * 将bitmap保存在sdcard卡中
	 */
	public static String saveToSDCard(String localPath, Bitmap bitmap,
			String filePath, boolean needcompress) {
		String status = Environment.getExternalStorageState();
		if (TextUtils.isEmpty(filePath)) {
			filePath = TimeUtils.formatTime(new Date()) + ".jpg";
		}
		// 给新文件用当前的时间起名
		String current_time_str = TimeUtils.formatTime(new Date());
		// For example localPath ".../Thumbnail/" with time 20240101120000123 and source "a.png"
		// gives ".../Thumbnail/20240101120000123.png"; the suffix is kept even though the bytes
		// are JPEG. A name with no dot gets the suffix ".jpg".
		String newfilePath = localPath
				+ current_time_str
				+ (filePath.lastIndexOf(".") >= 0 ? filePath.substring(filePath.lastIndexOf(".")) : ".jpg");

		// The returned path is computed before this check and is returned in every branch,
		// including when storage is not mounted or the write threw.
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			if (needcompress) {
				bitmap = ThumbnailUtils.extractThumbnail(
						bitmap, // 原始图片
						bitmap.getWidth(), // 从中截取的像素宽度，以中心点截取
						bitmap.getHeight()); // 从中截取的像素高度，以中心点截取
			}
			File file = new File(localPath);
			if (!file.exists()) {
				file.mkdirs();
			}
			FileOutputStream fout = null;
			try {
				File img = new File(newfilePath);
				img.createNewFile();
				fout = new FileOutputStream(img);
				// Quality 70 applies whatever the source format or file suffix was.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fout);
				fout.flush();
				fout.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				new File(newfilePath).delete();
			} finally {
				if (fout != null) {
					try {
						fout.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			showToast(R.string.news_str_toast_no_storage_hide);
		}
		return newfilePath;
	}

	/**
	 * 提示消息
	 */
	private static void showToast(int resId) {
		// Toast.makeText needs a thread with a Looper, so the unmounted branch of saveToSDCard
		// must run on such a thread.
		Context con = AppSystem.getInstance().getContext();
		String message = con.getString(resId);
		Toast.makeText(con, message, Toast.LENGTH_SHORT).show();
	}

}

/*
 * Prepares a local image for upload: a file already within a kilobyte limit is kept as is, and a
 * larger one is decoded, shrunk by sampling, re-encoded as JPEG at falling quality until it fits,
 * and written to a new temporary file beside the original. compressImage chooses between these two
 * paths and compressImage_Size does the decode-and-write work. compressBitmap picks the sampling
 * factor and hands the result to compressBitmapByQuality for the quality loop. Results travel in a
 * PatrolCompressImageBean holding the original path, the path to upload, a GUID-based file name
 * and the pixel size. Callers can remove the temporary file afterwards with deleteTempImg.
 */
package com.jh.patrol.upload.model;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.jh.app.util.ImageFactory;
import com.jh.common.app.application.AppSystem;
import com.jh.util.GUID;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PatrolCompressImageUtill2{
	/*
	 * 压缩图片处理，大小不超过image_size kb
	 */
	public PatrolCompressImageBean compressImage(String fullPath, int size,
			int image_size) {
		// 判断图片是否需要压缩
		File imageFile = new File(fullPath);
		long fileLength = imageFile.length() / 1024;

		System.out.println("当前上传的图片的fileLength222为" + fileLength + "kb；path：" + fullPath);
		PatrolCompressImageBean imageBean = new PatrolCompressImageBean();
		// The comparison is in bytes, so a limit of 300 keeps any file up to 307200 bytes
		// untouched; the upload path then equals the original and the size comes from a
		// bounds-only decode.
		if (imageFile.length() <= image_size * 1024) {
			imageBean.setLocalPath(fullPath);
			imageBean.setLocalPath_temp(fullPath);
			imageBean
					.setLocalPath_guid(GUID.getGUID()
							+ fullPath.substring(fullPath.lastIndexOf("."),
							fullPath.length()));
			int[] wh = getImageWH(fullPath);
			imageBean.setWidth(wh[0]);
			imageBean.setHeight(wh[1]);
		} else {
			// Larger files are decoded and re-encoded; size is used only in the temporary file
			// name.
			imageBean = compressImage_Size(fullPath, size, image_size);
		}
		return imageBean;
	}
	

	/*
	 * 压缩图片处理，大小不超过image_size kb，结果写入临时文件
	 */
	public PatrolCompressImageBean compressImage_Size(String fullPath, int size,
			int image_size) {
		String tem_guid = GUID.getGUID();
		// For /a/b.jpg with size 800 the temporary path is /a/b_800_<guid>.jpg, so repeated calls
		// do not overwrite each other; a path with no dot makes lastIndexOf return -1 and
		// substring throw.
		String tem_full_path = fullPath.substring(0, fullPath.lastIndexOf("."))
				+ "_" + size + "_" + tem_guid
				+ fullPath.substring(fullPath.lastIndexOf("."), fullPath.length());
		PatrolCompressImageBean imageBean = new PatrolCompressImageBean();
		imageBean.setLocalPath(fullPath);
		imageBean.setLocalPath_temp(tem_full_path);
		imageBean
				.setLocalPath_guid(tem_guid
						+ fullPath.substring(fullPath.lastIndexOf("."),
						fullPath.length()));
		BitmapFactory.Options options = new BitmapFactory.Options();

		Bitmap bitmap;
		try {
			fullPath = ImageFactory.GetImagePath(fullPath, AppSystem.getInstance().getContext());
			bitmap = BitmapFactory.decodeFile(fullPath, options);

		} catch (OutOfMemoryError err) {
			err.printStackTrace();
			// On out-of-memory the decode is retried at half width and height, a quarter of the
			// pixels.
			options.inSampleSize = 2;
			bitmap = BitmapFactory.decodeFile(fullPath, options);

		}
		if (bitmap != null) {
			ByteArrayOutputStream baos = compressBitmap(bitmap, image_size);
			System.out.println("当前上传的图片此时最终压缩------质量-----"+baos.toByteArray().length/1024f);
			// The reported size is that of the rescaled image that is written.
			BitmapFactory.Options outOpts = new BitmapFactory.Options();
			outOpts.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size(), outOpts);
			imageBean.setWidth(outOpts.outWidth);
			imageBean.setHeight(outOpts.outHeight);

			File file = new File(tem_full_path);
			if (file.exists()) {
				file.delete();
			}

			FileOutputStream fos = null;
			try {
				File pare = file.getParentFile();
				// Missing parent folders are created so that creating and opening the temporary
				// file can succeed.
				if (!pare.exists()) {
					pare.mkdirs();
				}
				if (!file.exists()) {
					file.createNewFile();
				}
				fos = new FileOutputStream(file);
				baos.writeTo(fos);// 将内容写到临时文件
				baos.flush();
				fos.flush();
				fos.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// A failed write marks the bean as failed, but the width and height already set
				// still describe the compressed bytes.
				imageBean.setIsfailed(true);
				if (fos != null) {
					try {
						fos.close();
					} catch (Exception e1) {
					}

				}
			} catch (IOException e) {
				e.printStackTrace();
				imageBean.setIsfailed(true);
				if (fos != null) {
					try {
						fos.close();
					} catch (Exception e1) {
					}

				}
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (Exception e1) {
					}

				}
			}

			// 释放图片资源部分
			bitmap.recycle();
		} else {
			// An image that cannot be decoded is also marked as failed, and no temporary file is
			// written.
			imageBean.setIsfailed(true);
		}

		return imageBean;
	}

	/*
	 * 得到原图的wh
	 */
	public int[] getImageWH(String picpath) {
		// Only the bounds are decoded, so no pixel memory is allocated; when the file cannot be
		// decoded, both values come back as -1.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inSampleSize = 1;
		BitmapFactory.decodeFile(picpath, options);
		return new int[] { options.outWidth, options.outHeight };
	}

	/*
	 * 删除临时压缩图片
	 */
	public static void deleteTempImg(String tem_full_path) {
		File file = new File(tem_full_path);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * 按比例缩放图片后进行质量压缩
	 */
	public static ByteArrayOutputStream compressBitmap(Bitmap image,
			float size_image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 90, baos);
		int num = baos.toByteArray().length / 1024;
		// Sizes are measured in whole KB, so an encoding at quality 90 that is over 1 MB is redone
		// at quality 60 before sampling, which shrinks the buffer that the later decodes read.
		if (num > 1024) {
			baos.reset();
			image.compress(Bitmap.CompressFormat.JPEG, 60, baos);
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(isBm, null, newOpts);
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = 0;
		float ww = 0;
		System.out.println("此时的w与h为:" + w + "----" + h);
		// The target box follows orientation: 1280x960 for landscape, 960x1280 for portrait and
		// 960x960 for square.
		if (w > h) {
			ww = 1280f;
			hh = 960f;
		} else if (w < h) {
			ww = 960f;
			hh = 1280f;
		} else {
			ww = 960f;
			hh = 960f;
		}
		int be = 1;

		// Example: 4000x3000 gives 4000/1280 = 3.125, truncated to 3, and a 3000x4000 portrait
		// gives 4000/1280 = 3; images inside the box give 0 or 1 here, and the next check lifts 0
		// to 1.
		if (w > h && w > ww) {
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {
			be = (int) (newOpts.outHeight / hh);
		} else {
			be = (int) (newOpts.outHeight / hh);
		}
		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;
		// RGB_565 stores two bytes per pixel with no alpha, half the memory of ARGB_8888.
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;

		isBm = new ByteArrayInputStream(baos.toByteArray());
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		return compressBitmapByQuality(bitmap, size_image);
	}

	/**
	 * 质量压缩
	 */
	public static ByteArrayOutputStream compressBitmapByQuality(Bitmap bitmap,
			float size) {
		System.out.println("进行bitmap压缩：" + size + ";getBitmapSize(bitmap):"
				+ getBitmapSize(bitmap));
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
		int quality = 90;
		// Each pass compares the output size in fractional KB against the limit and re-encodes the
		// whole bitmap at a lower quality.
		while ((baos.toByteArray().length / 1024f) > size) {
			int length = baos.toByteArray().length / 1024;
			// The step depends on the current output: over 512 KB it drops by 20, over 300 KB by
			// 10, otherwise by 4, and the quality guards stop the larger steps near the bottom;
			// from 90 with a 600 KB output, the next try is 70.
			if (length > 512 && quality > 10) {
				quality -= 20;
			} else if (length > 300 && quality > 18) {
				quality -= 10;
			} else {
				quality -= 4;
			}

			System.out.println("压缩的值为：" + quality);
			// Once quality reaches zero or below, the last encoding is returned even if it is
			// still above the limit.
			if (quality <= 0) {
				return baos;
			}
			System.out.println("压缩的值为：" + quality);
			baos.reset();// 重置baos，即清空baos
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 按quality压缩，把压缩后的数据存放到baos中
			System.out.println("此时的压缩------质量-----"+baos.toByteArray().length/1024f);
		}
		return baos;
	}
	/**
	 * 图片的大小
	 */
	@SuppressLint("NewApi")
	public static int getBitmapSize(Bitmap bitmap) {
		// Newer APIs report the whole allocation, which can be larger than the pixel bytes of a
		// reused bitmap; the oldest path multiplies the row stride by the height.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // API 19
			return bitmap.getAllocationByteCount();
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) { // API 12
			return bitmap.getByteCount();
		}
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}

/*
 * Uploads one image file, starting as soon as the four-argument constructor has stored its
 * context, local path, listener and tag object. upLoadImage builds a GUID name that keeps the
 * source extension and shrinks the file when it exceeds 250 KB. It then passes the resulting path
 * to UpLoadService's retrying upload, along with a download prefix on the file server. Compression
 * decodes the image, subsamples it to fit a 1920x1080 box, lowers JPEG quality toward the limit
 * and writes the bytes beside the source, falling back to the source path on failure. Results
 * reach the listener together with the tag.
 */
package com.jh.patrolupload.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import com.jh.app.util.ImageFactory;
import com.jh.common.app.application.AppSystem;
import com.jh.common.upload.UpLoadService;
import com.jh.common.upload.UploadListener;
import com.jh.patrolupload.interfaces.ImageFileUpLoadInterface;
import com.jh.util.GUID;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 最近五个定位地址 需上传图片
 * 
 */
public class FiveLocationImageUtils {

	private Context mContext = null;
	private String imageUrl = "";
	private ImageFileUpLoadInterface upListener;
	/**
	 * Passed back unchanged to every listener callback and not read otherwise.
	 */
	private Object flag;

	public FiveLocationImageUtils() {
		super();
	}

	public FiveLocationImageUtils(Context mContext, String imageUrl,
			ImageFileUpLoadInterface upListener, Object flag) {
		super();
		this.mContext = mContext;
		this.imageUrl = imageUrl;
		this.upListener = upListener;
		this.flag = flag;
		// The upload begins inside the constructor, and the callbacks call upListener with no null
		// check, so a listener must be passed.
		upLoadImage(imageUrl);
	}

	/***
	 * 上传一张图片
	 */
	private void upLoadImage(String localPath) {
		// With a null context or an empty path, nothing is uploaded and no listener method is
		// called.
		if (mContext != null && !TextUtils.isEmpty(localPath)) {
			int dot = localPath.lastIndexOf(".");
			// Example: /sdcard/p.png gives the GUID plus .png, and a path with no dot gives the
			// bare GUID.
			String fullName = GUID.getGUID()
					+ (dot >= 0 ? localPath.substring(dot,
							localPath.length()) : "");
			// 250 is both the size threshold and the quality-loop target in kilobytes. The
			// returned path is either a new compressed file or a source path.
			String localNewPath = compressImage(localPath, 250);
			// The download prefix reads PIC_UPLOAD_BASE_URL at call time, the same base that
			// getPicUploadUrl uses.
			executeUploadTask(Constants.getPicUploadUrl(),
					Constants.PIC_UPLOAD_BASE_URL
							+ "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=",
					new ImageClass(localNewPath, 0, fullName));
		}
	}

	/***
	 * 正在执行上传任务
	 * 
	 * @param uploadurl
	 *            图片上传路径
	 * @param downloadurl
	 *            图片下载路径
	 */
	private void executeUploadTask(String uploadurl, String downloadurl,
			ImageClass imageClass) {
		File file = new File(imageClass.getImagePath());
		System.out.println("当前上传的图片：" + "fileName=" + imageClass.getFullName()
				+ ";filePath=" + imageClass.getImagePath() + ";file的大小为"
				+ file.length() / 1024 + "k");
		UpLoadService.getInstance().executeRetryUploadTask(uploadurl,downloadurl,
				imageClass.getImagePath(), imageClass.getFullName(),
				new UploadListener() {

					// 上传成功
					@Override
					public void success(String filePath, String uploadSrc) {
						// A success callback with a null uploadSrc is reported as a failure, so
						// upLoadFaild can come from either callback.
						if (uploadSrc != null) {// 上传成功
							upListener.upLoadSuccess(uploadSrc, flag);
						} else {// 上传失败
							upListener.upLoadFaild(flag);
						}
					}

					// 已上传的大小
					@Override
					public void setUploadedSize(float uploadedSize) {

					}

					// 文件总大小
					@Override
					public void setUpAllSize(float uploadedSize) {

					}

					// 上传失败
					@Override
					public void failed(String filePath, Exception e) {
						upListener.upLoadFaild(flag);
					}
				});
	}

	/**
	 * 压缩上传图片
	 */
	public String compressImage(String path, int wight) {
		// wight is a limit in kilobytes: 250 gives 256000 bytes, and a file of exactly that size
		// is returned unchanged.
		File file = new File(path);
		if (file.length() <= wight * 1024) {// 图片不大于限定大小直接上传
			return path;
		} else {
			return compressImage_Size(path, wight);
		}
	}

	/**
	 * 获取图片的宽高
	 */
	public int[] getImageWH(String imgPath) {
		final boolean DECODE_BOUNDS = true;
		BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
		factoryOptions.inJustDecodeBounds = DECODE_BOUNDS;
		factoryOptions.inSampleSize = 1;
		BitmapFactory.decodeFile(imgPath, factoryOptions);
		int[] wh = new int[] { factoryOptions.outWidth, factoryOptions.outHeight };
		return wh;
	}

	/**
	 * width is the size target in kilobytes handed to compressBitmap, not a pixel width. Example:
	 * /sdcard/a.jpg with GUID G becomes /sdcard/a_G.jpg, and /sdcard/a with no dot becomes
	 * /sdcard/a_G.
	 */
	public String compressImage_Size(String path, int width) {
		String guid = GUID.getGUID();
		int dot = path.lastIndexOf(".");
		if (dot < 0) {
			dot = path.length();
		}
		String newPath = path.substring(0, dot)
				+ "_"
				+ guid
				+ path.substring(dot,
						path.length());
		Bitmap image = null;
		FileOutputStream outStream = null;
		BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
		try {
			path = ImageFactory.GetImagePath(path, AppSystem.getInstance()
					.getContext());
			image = BitmapFactory.decodeFile(path, factoryOptions);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			// The retry decodes at inSampleSize 2, a quarter of the pixels. path holds the
			// GetImagePath result when the error came from decodeFile.
			factoryOptions.inSampleSize = 2;
			image = BitmapFactory.decodeFile(path, factoryOptions);
		}
		if (image != null) {
			ByteArrayOutputStream baos = compressBitmap(image, width);

			System.out.println("当前上传的图片此时最终压缩" + "------质量-----"
					+ (baos.toByteArray().length / 1024.0f));

			File f = new File(newPath);
			if (f.exists()) {
				f.delete();
			}
			try {

				File parentFile = f.getParentFile();
				if (!parentFile.exists()) {
					parentFile.mkdirs();
				}
				if (!f.exists()) {
					f.createNewFile();
				}
				outStream = new FileOutputStream(f);

				baos.writeTo(outStream);
				baos.flush();
				outStream.flush();
				outStream.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// path here is the value GetImagePath returned, so that value is what the method
				// hands back after a write error.
				newPath = path;
			} catch (IOException e) {
				e.printStackTrace();
				newPath = path;
			} finally {
				if (outStream != null) {
					try {
						outStream.close();
					} catch (Exception e) {

					}
				}
			}
			// The source bitmap is released after the write, whether or not the write succeeded.
			image.recycle();
		}
		// The source path is returned when decoding or writing failed and no file was written.
		return image != null ? newPath : path;
	}

	/**
	 * 把图片进行压缩
	 */
	public static ByteArrayOutputStream compressBitmap(Bitmap image, float size) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 90, baos);
		// Integer division makes the quality-60 re-encode start at 1049600 bytes.
		if ((baos.toByteArray().length / 1024) > 1024) {
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, 60, baos);// 这里以60的质量重新压缩，把压缩后的数据存放到baos中
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;// 获取原始图片尺寸
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		// Landscape fits a 1920x1080 box, portrait 1080x1920, squares 1920x1920.
		float hh = 1080f;
		float ww = 1920f;
		System.out.println("此时的w与h为:" + w + "----" + h);

		if (w > h) {
			hh = 1080f;// 这里设置高度为1080f
			ww = 1920f;// 这里设置宽度为1920f
		} else if (w < h) {
			hh = 1920f;
			ww = 1080f;
		} else {

			hh = 1920f;
			ww = 1920f;
		}
		int be = 1;// be=1表示不缩放
		// Math.round rounds to the nearest whole number: 4000x3000 gives round(2.08) = 2, and
		// 2880x1620 gives round(1.5) = 2. A 1600x1200 landscape falls to the last branch with
		// round(1200/1080 = 1.11) = 1, and 400x300 gives round(0.28) = 0, which is raised to 1
		// below.
		if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = Math.round(newOpts.outWidth / ww);
		} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
			be = Math.round(newOpts.outHeight / hh);
		} else {
			be = Math.round(newOpts.outHeight / hh);
		}
		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;// 设置缩放比例
		// 开始压缩图片，注意此时已经把options.inJustDecodeBounds 设回false了
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
		isBm = new ByteArrayInputStream(baos.toByteArray());
		bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		return compressBitmapByQuality(bitmap, size);
	}

	/**
	 * Encodes first at quality 70 while options starts at 90. Each pass steps options down by 20,
	 * 10 or 4 depending on the byte count and the current quality, then re-encodes. Once the next
	 * step would reach zero or below, the last bytes are returned even if still above size.
	 */
	public static ByteArrayOutputStream compressBitmapByQuality(Bitmap bitmap,
			float size) {
		System.out.println("进行bitmap压缩：" + size + ";getBitmapSize(bitmap):"
				+ getBitmapSize(bitmap));
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 90;
		bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
		while ((baos.toByteArray().length / 1024f) > size) { // 循环判断如果压缩后图片是否大于大小,大于继续压缩
			int num = baos.toByteArray().length;
			if (num > 5 * 1024 && options > 10) {
				options -= 20;
			} else if (num > 2 * 1024 && options > 18) {
				options -= 10;
			} else {
				options -= 4;// 每次都减少4
			}
			System.out.println("压缩的值为：" + options);
			if (options <= 0) {// 如果图片压缩为0质量不能再小了
				return baos;
			} else {
				System.out.println("压缩的值为：" + options);
			}
			baos.reset();// 重置baos即清空baos
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			System.out.println("此时的压缩" + "------质量-----"
					+ (baos.toByteArray().length / 1024.0f));
		}
		return baos;
	}

	/**
	 * 适配API19以上,获取bitmap占用的字节数
	 * 
	 * @return 字节数
	 */
	@SuppressLint("NewApi")
	public static int getBitmapSize(Bitmap bitmap) {
		// Both branches from API 12 on return getByteCount, and the value only feeds the log line
		// in compressBitmapByQuality.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// API 19
			return bitmap.getByteCount();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			// API 12
			return bitmap.getByteCount();
		}
		// API 1
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	/**
	 * 图片类
	 * 
	 */
	class ImageClass {

		/**
		 * ImageClass is an inner class, so each instance holds its outer FiveLocationImageUtils.
		 * upLoadImage always sets imageFlag to 0, and executeUploadTask reads only the path and
		 * name.
		 */
		public ImageClass(String imagePath, int imageFlag, String fullName) {
			super();
			this.imagePath = imagePath;
			this.imageFlag = imageFlag;
			this.fullName = fullName;
		}

		public ImageClass() {
			super();
		}

		/** 图片路径 **/
		private String imagePath;

		public String getImagePath() {
			return imagePath;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		/** 上传标识 **/
		private int imageFlag;

		public int getImageFlag() {
			return imageFlag;
		}

		public void setImageFlag(int imageFlag) {
			this.imageFlag = imageFlag;
		}

		/** 图片名称 **/
		private String fullName;

		public String getFullName() {
			return fullName;
		}

		public void setFullName(String fullName) {
			this.fullName = fullName;
		}

	}

}

/*
 * Compresses a local image and uploads it through UpLoadService, passing the server's result
 * string to the callback. The three-argument constructor starts this at once: upLoadImage builds a
 * GUID upload name, compressImage writes a smaller copy beside the source when the file is over
 * 250 KB, and executeUploadTask sends it. A failed upload or a null result leads to one more
 * attempt, counted by the flag in ImageClass. Compression decodes the image, downsamples it to
 * roughly fit a 1920 by 1080 box, then lowers JPEG quality until it fits the KB limit.
 */
package com.jh.patrol.util;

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
import com.jh.patrol.interfaces.IPatrolImageUpLoadSuccessedCallBack;
import com.jh.patrol.upload.utils.Constants;
import com.jh.util.GUID;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FiveLocationImageUtils {
	private Context mContext = null;
	private String imageUrl = "";

	/**
	 * Called on a successful upload without a null check, so the constructor should be given a
	 * non-null callback.
	 */
	private IPatrolImageUpLoadSuccessedCallBack upLoadCallBack = null;

	public FiveLocationImageUtils() {
		super();
	}

	/**
	 * Compression runs on the calling thread before the upload task is handed to UpLoadService.
	 */
	public FiveLocationImageUtils(Context context, final String imageUrl,
			IPatrolImageUpLoadSuccessedCallBack callBack) {
		this.mContext = context;
		this.imageUrl = imageUrl;
		this.upLoadCallBack = callBack;
		upLoadImage(imageUrl);
	}

	private void upLoadImage(String imageUrl) {
		// With a null context or empty path nothing is uploaded and the callback is never called.
		if (mContext != null && !TextUtils.isEmpty(imageUrl)) {
			String imageURLdFullName = "";
			String imageURL = imageUrl;
			// Upload name is a fresh GUID plus the original extension, e.g. "a/b.jpg" gives GUID +
			// ".jpg"; a path with no "." gives the GUID alone.
			int dot = imageURL.lastIndexOf(".");
			imageURLdFullName = GUID.getGUID()
					+ (dot >= 0 ? imageURL.substring(dot,
							imageURL.length()) : "");
			// 对图片进行压缩，使之不能仅不能只有上传原来的图片大小，而且压缩图片质量；
			String newImagePath = compressImage(imageURL, 250);
			String picUploadUrl = Constants.getPicUploadUrl();
			// 注意地址尾有“=”
			String picgetDownLoadbase = Constants.PIC_UPLOAD_BASE_URL
					+ "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=";
			// Flag 0 marks an upload not yet retried.
			ImageClass last = new ImageClass(newImagePath, 0, imageURLdFullName);
			executeUploadTask(picUploadUrl, picgetDownLoadbase, last);
		}
	}

	/**
	 * 上传文件
	 * 
	 * @param uploadurl
	 *            提交的URL
	 * @param downloadurl
	 *            返回的URL
	 * @param imageClass
	 *            待上传的图片信息
	 */
	private void executeUploadTask(String uploadurl, String downloadurl,
			final ImageClass imageClass) {
		// Opened only to log the file size in KB.
		File f = new File(imageClass.getImagePath());
		System.out.println("当前上传的图片：fileName=" + imageClass.getFullName()
				+ ";filePath=" + imageClass.getImagePath() + ";file的大小为"
				+ f.length() / 1024 + "k");

		UpLoadService
				.getInstance()
				.executeRetryUploadTask(uploadurl, downloadurl,
						imageClass.getImagePath(), imageClass.getFullName(),
						new UploadListener() {

							@Override
							public void setUploadedSize(float fileSize) {
							}

							@Override
							public void setUpAllSize(float filemengsize) {
							}

							@Override
							public void success(String file, String result) {
								// A null result is treated like a failure and goes through the
								// same single retry.
								if (result != null) {
									upLoadCallBack.upLoadSuccess(result);
								} else {
									resultFailedIimage(imageClass);
								}
							}

							@Override
							public void failed(String fileName, Exception e) {
								// 如果失败了 那么在进行一次上传
								// 如果已经重试了一次这里就不重试
								resultFailedIimage(imageClass);

							}

						});
	}

	/**
	 * Retries at most once: flag 0 becomes 1 and the same ImageClass is sent again, so a second
	 * failure finds flag 1 and stops, with no callback. No retry happens if the file has vanished.
	 */
	private void resultFailedIimage(ImageClass imageClass) {
		if (mContext != null && !TextUtils.isEmpty(imageClass.getImagePath())) {
			File f = new File(imageClass.getImagePath());
			if (f != null && f.exists()) {
				if (imageClass.getImageFlag() < 1) {
					// 记录已重试，避免无限重试
					imageClass.setImageFlag(imageClass.getImageFlag() + 1);
					executeUploadTask(
							Constants.getPicUploadUrl(),
							Constants.PIC_UPLOAD_BASE_URL
									+ "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=",
							imageClass);
				}
			}

		}

	}

	// 压缩图片：文件超过 sizeControl KB 时才进行压缩，否则直接返回原路径
	public String compressImage(String imagePath, int sizeControl) {
		// File.length() is 0 for a missing file, so such a path comes back unchanged.
		File f = new File(imagePath);
		long fileSize = f.length();
		// The limit is in KB; with 250 a file must exceed 256000 bytes to be compressed.
		if (fileSize > sizeControl * 1024) {
			return compressImage_Size(imagePath, sizeControl);
		} else {
			return imagePath;
		}

	}

	/**
	 * Only the image header is read, so no pixels are allocated; decoding failures leave the
	 * dimensions at -1.
	 */
	public int[] getImageWH(String imagePath) {
		int[] wh = new int[2];
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inSampleSize = 1;
		BitmapFactory.decodeFile(imagePath, options);

		wh[0] = options.outWidth;
		wh[1] = options.outHeight;

		return wh;
	}

	/**
	 * 
	 * 压缩图片
	 * 
	 * @param sourceAbsolutePath
	 *            图片绝对路径
	 * 
	 * @param maxSize 最终压缩后图片大小最大值--单位Kb
	 * 
	 * */

	public String compressImage_Size(String sourceAbsolutePath, int maxSize) {
		// The copy sits beside the source: "/sd/a.jpg" becomes "/sd/a_" + GUID + ".jpg", and a
		// path without a dot just gets "_" + GUID appended.
		String guid = GUID.getGUID();
		int dot = sourceAbsolutePath.lastIndexOf(".");
		if (dot < 0) {
			dot = sourceAbsolutePath.length();
		}
		String newDestPath = sourceAbsolutePath.substring(0, dot)
				+ "_"
				+ guid
				+ sourceAbsolutePath.substring(dot, sourceAbsolutePath.length());

		Bitmap bm = null;
		BitmapFactory.Options options = new BitmapFactory.Options();

		try {
			// The path returned by ImageFactory.GetImagePath is what gets decoded, and it is also
			// the value returned when no copy is written.
			sourceAbsolutePath = ImageFactory.GetImagePath(sourceAbsolutePath,
					AppSystem.getInstance().getContext());
			bm = BitmapFactory.decodeFile(sourceAbsolutePath, options);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			// On running out of memory, decodes again at half width and height, a quarter of the
			// pixels.
			options.inSampleSize = 2;
			bm = BitmapFactory.decodeFile(sourceAbsolutePath, options);
		}

		if (bm != null) {
			ByteArrayOutputStream baos = compressBitmap(bm, maxSize);

			System.out.println("当前上传的图片此时最终压缩------质量-----"
					+ (float) baos.toByteArray().length / 1024);
			File f = new File(newDestPath);
			// Clears any earlier file at the same name so the new bytes replace it.
			if (f.exists()) {
				f.delete();
			}
			FileOutputStream out = null;
			try {
				File fParent = f.getParentFile();
				if (!fParent.exists()) {
					fParent.mkdirs();// 创建
				}
				if (!f.exists()) {
					f.createNewFile();// 创建
				}

				out = new FileOutputStream(f);

				baos.writeTo(out);

				baos.flush();
				out.flush();
				out.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// On a write failure the uncompressed source path is returned, so the caller
				// uploads the original.
				newDestPath = sourceAbsolutePath;
			} catch (IOException e) {
				e.printStackTrace();
				newDestPath = sourceAbsolutePath;
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (Exception e2) {

					}
				}

			}
			// Frees the pixel memory; the bitmap is not used again.
			bm.recycle();
		}
		// The source path is returned when decoding failed and no file was written.
		return bm != null ? newDestPath : sourceAbsolutePath;
	}

	/*
	 * 
	 * 压缩图片，并且返回压缩后的BYTE数组
	 * 
	 * @param bitmap
	 * 
	 * @param needsize 期望的最大压缩后图片大小 单位kb
	 * 
	 * @return
	 */
	public static ByteArrayOutputStream compressBitmap(Bitmap bitmap,
			float needsize) {
		// First encodes at quality 90; over 1024 KB it re-encodes at 60. This buffer is only
		// decoded again below, not returned.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);

		if (baos.toByteArray().length / 1024 > 1024) {
			baos.reset();// 重置baos即清空baos
			bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);// 这里以质量60压缩，把压缩后的数据存放到baos中
		}

		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
		newOpts.inJustDecodeBounds = true;
		// Bounds-only pass to get dimensions without allocating pixels.
		BitmapFactory.decodeStream(isBm, null, newOpts);
		newOpts.inJustDecodeBounds = false;

		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		System.out.println("此时的w与h为:" + w + "----" + h);

		float hh = 1080f;
		float ww = 1920f;

		// Landscape uses a 1920 by 1080 box, portrait 1080 by 1920; square images get 1920 by
		// 1920.
		if (w > h) {
			ww = 1920f;
			hh = 1080f;
		} else if (w < h) {
			ww = 1080f;
			hh = 1920f;
		} else {

			ww = 1920f;
			hh = 1920f;

		}

		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;// be=1表示不缩放
		// Example: 4000x3000 gives round(4000/1920) = 2; 3000x4000 gives round(4000/1920) = 2;
		// 2000x2000 takes the last branch, round(2000/1920) = 1; 1000x500 gives round(500/1080) =
		// 0, which the check below raises to 1. The decoder rounds inSampleSize down to a power of
		// two, so 3 acts as 2.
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
		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;

		// RGB_565 uses two bytes per pixel and drops alpha, which JPEG output cannot keep anyway.
		ByteArrayInputStream isBm1 = new ByteArrayInputStream(baos.toByteArray());
		Bitmap bitmap2 = BitmapFactory.decodeStream(isBm1, null, newOpts);
		return compressBitmapByQuality(bitmap2, needsize);

	}

	/**
	 * Encodes at 70, then re-encodes at falling quality while the output exceeds size KB. num is
	 * in bytes, so 5*1024 means 5 KB and large images step 90 to 70, 50, 30, 10, then 6, 2; the
	 * next step reaches -2 and breaks, returning the quality-2 output even if still over the
	 * limit.
	 */
	public static ByteArrayOutputStream compressBitmapByQuality(Bitmap bitmap,
			float size) {
		int quality = 90;
		int num;
		System.out.println("进行bitmap压缩：" + size + ";getBitmapSize(bitmap):"
				+ getBitmapSize(bitmap));
		if (bitmap == null) {// 图片为空时不进行压缩。
			return null;
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);

		while (((float) baos.toByteArray().length / 1024) > size) {
			// 循环判断压缩后图片是否大于指定大小,大于则降低质量继续压缩
			num = baos.toByteArray().length;
			if (num > 5 * 1024 && quality > 10) {
				quality = quality - 20;
			} else if (num > 2 * 1024 && quality > 18) {
				quality = quality - 10;
			} else {
				quality = quality - 4;
			}

			System.out.println("压缩的值为：" + quality);
			// JPEG quality must stay above zero, so the loop ends here instead of encoding again.
			if (quality <= 0) {
				break;
			}
			System.out.println("压缩的值为：" + quality);
			baos.reset();// 重置baos即清空baos
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			System.out.println("此时的压缩------质量-----"
					+ (float) baos.toByteArray().length / 1024);
		}

		return baos;
	}

	/**
	 * Pixel memory of the bitmap: allocation size on API 19 and up, byte count on 12 and up,
	 * otherwise row bytes times height.
	 */
	@SuppressLint("NewApi")
	public static int getBitmapSize(Bitmap bitmap) {
		// API 19
		if (Build.VERSION.SDK_INT >= 19) {
			return bitmap.getAllocationByteCount();
		}
		if (Build.VERSION.SDK_INT >= 12) {
			return bitmap.getByteCount();
		}
		// 在低版本中用一行的字节x高度
		return bitmap.getRowBytes() * bitmap.getHeight();

	}

	/**
	 * Inner class holding the path to upload, the retry count in imageFlag and the upload file
	 * name.
	 */
	class ImageClass {
		private String imagePath;
		private int imageFlag;
		private String fullName;

		public ImageClass(String imagePath, int imageFlag, String fullName) {
			super();
			this.imagePath = imagePath;
			this.imageFlag = imageFlag;
			this.fullName = fullName;
		}

		public ImageClass() {
			super();
		}

		public String getImagePath() {
			return imagePath;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		public int getImageFlag() {
			return imageFlag;
		}

		public void setImageFlag(int imageFlag) {
			this.imageFlag = imageFlag;
		}

		public String getFullName() {
			return fullName;
		}

		public void setFullName(String fullName) {
			this.fullName = fullName;
		}
	}

}

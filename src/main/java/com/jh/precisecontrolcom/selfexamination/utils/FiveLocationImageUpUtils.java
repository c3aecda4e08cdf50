/*
 * Compresses one local photo, uploads it, and records the result on the photo's guide record.
 * Constructing an instance starts the work: the path is checked against the static
 * upLoadImagePaths string, compressed if it is over 250 KB, given a GUID-based name and passed to
 * UpLoadService. On success the guide gets status 3 and the returned image ID, and
 * FiveLocationDataUpUtils.upLoadOptionData then checks whether the whole option can be submitted.
 * Compression re-encodes as JPEG, downsamples toward 1920 by 1080, then lowers JPEG quality step
 * by step.
 */
package com.jh.precisecontrolcom.selfexamination.utils;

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
import com.jh.patrolupload.utils.Constants;
import com.jh.precisecontrolcom.selfexamination.db.OptionGuideDao;
import com.jh.precisecontrolinterface.model.OptionGuide;
import com.jh.util.GUID;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FiveLocationImageUpUtils {
	private Context mContext = null;
	private String imageUrl = "";// 原图片地址
	private ImageFileUpLoadInterface upListener; // 监听接口
	//已加入上传的图片路径
	public static String upLoadImagePaths = "";
	/**
	 * Guide record for this image; its ID and inspect option ID drive the database update and the
	 * option check after upload.
	 */
	private OptionGuide flag;
	public FiveLocationImageUpUtils(){
		
	}
	// 图片地址加入上传处理过程
	public FiveLocationImageUpUtils(Context mContext, String imageUrl, ImageFileUpLoadInterface upListener,OptionGuide flag) {
		this.mContext = mContext;
		this.imageUrl = imageUrl;
		this.upListener = upListener;
		this.flag = flag;

		// 判断图片路径是否被添加进上传列表，或是上传中
		if (!upLoadImagePaths.contains(imageUrl)) {
			upLoadImagePaths += imageUrl;
			upLoadImage(imageUrl);
		}

	}

	/**
	 * 上传选项图片
	 */
	private void upLoadImage(String imgPath) {
		if (mContext == null ||TextUtils.isEmpty(imgPath)) {
			return;
		}
		
		ImageClass image = new ImageClass();

			// 上传图片
			String fileName_ = GUID.getGUID() + imgPath.substring(imgPath.lastIndexOf("."), imgPath.length());
			// Files above 250 KB are replaced by a compressed copy; smaller files are uploaded
			// unchanged.
			imgPath = compressImage(imgPath, 250);
			image.setFullName(fileName_);// 命名图片
			image.setImagePath(imgPath);
			image.setImageFlag(0);
			ImageClass imageclass = image;
			String UPLOAD_FILE_SERVER = Constants.getPicUploadUrl();
			String DOWNLOAD_FILE_SERVER = Constants.PIC_UPLOAD_BASE_URL + "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/GetFile?fileURL=";
			executeUploadTask(UPLOAD_FILE_SERVER, DOWNLOAD_FILE_SERVER, imageclass);
			

	}

	/**
	 * 图片上传任务函数
	 */
	private void executeUploadTask(String UPLOAD_FILE_SERVER, String DOWNLOAD_FILE_SERVER, ImageClass imageClass) {
		File file = new File(imageClass.getImagePath());
		System.out.println("当前上传的图片：fileName=" + imageClass.getFullName() + ";filePath=" + imageClass.getImagePath() + ";file的大小为" + file.length() / 1024 + "k");
		UpLoadService.getInstance().executeRetryUploadTask(UPLOAD_FILE_SERVER, DOWNLOAD_FILE_SERVER, imageClass.getImagePath(), imageClass.getFullName(), new UploadListener() {

			@Override
			public void success(String filePath, String imgID) { // 上传成功
				// A success without an image ID is stored as status "2", which checkToStartUpLoad
				// queues for another upload.
				if(imgID!=null){
					//OK,更新
					OptionGuideDao.getInstantion(mContext).updateGuide(flag.getId(),imgID,"3");
					//检查当前选项是否所有照片都完成提交
					FiveLocationDataUpUtils.upLoadOptionData(flag.getInspectOptionId(),mContext);
				}else{
					//上传失败
					OptionGuideDao.getInstantion(mContext).updateGuide(flag.getId(),imgID,"2");
				}
			}

			@Override
			public void setUploadedSize(float uploadedSize) {
			}

			@Override
			public void setUpAllSize(float uploadedSize) {
			}

			@Override
			public void failed(String filePath, Exception e) {
				// A failure only notifies the listener, if there is one, and leaves the guide's
				// status as it was.
				if (upListener != null) {
					upListener.upLoadFaild(flag);
				}

			}
		});
	}

	class ImageClass {

		private String imagePath;
		private int imageFlag = 0;
		private String fullName;

		public ImageClass(String imagePath, int imageFlag, String fullName) {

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

	/**
	 * 图片压缩处理，
	 * 
	 * 当图片size，需要把图片大小控制在某一范围
	 * 
	 * @param srcPath
	 * @param btp_ct
	 * @return 当图片size过大，以size为基准，进行图片压缩
	 */
	public String compressImage(String srcPath, int btp_ct) {
		File file = new File(srcPath);

		// The limit is in KB: with btp_ct 250, a 300 KB file is compressed and a 200 KB file keeps
		// its path.
		if (file.length() > btp_ct * 1024)
			srcPath = compressImage_Size(srcPath, btp_ct);
		return srcPath;
	}

	/**
	 * 获取图片的宽高
	 * 
	 * @param path
	 * @return
	 */
	public int[] getImageWH(String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true; // 只解析尺寸
		opts.inSampleSize = 1;
		BitmapFactory.decodeFile(path, opts); // 这里只是解析边框尺寸
		int w = opts.outWidth;
		int h = opts.outHeight;
		int[] wh = { w, h };

		return wh;
	}

	/**
	 * 以size为基准，进行图片压缩
	 * 
	 * @param srcPath
	 * @param size
	 */
	public String compressImage_Size(String srcPath, int size) {
		
		Bitmap image = null;
		ByteArrayOutputStream baos = null;
			
			String uuid = GUID.getGUID();
			// The copy goes next to the source with a GUID suffix, e.g. /dir/a.jpg becomes
			// /dir/a_<guid>.jpg, so the original file is kept.
			String tagetpath = srcPath.substring(0, srcPath.lastIndexOf(".")) + "_" + uuid + srcPath.substring(srcPath.lastIndexOf("."), srcPath.length());
			
			BitmapFactory.Options options = new BitmapFactory.Options();

				try {
					srcPath = ImageFactory.GetImagePath(srcPath, AppSystem.getInstance().getContext());
					image = BitmapFactory.decodeFile(srcPath, options);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					// After running out of memory, the decode is retried at half width and half
					// height.
					options.inSampleSize = 2;
					image = BitmapFactory.decodeFile(srcPath, options);
				}
				if (image == null) {
					// If decoding fails, the source path is returned and the file is uploaded as it is.
					return srcPath;
				}

				baos = compressBitmap(image, size);

				System.out.println("当前上传的图片此时最终压缩------质量-----" + ((float) baos.toByteArray().length / 1024));

				File f = new File(tagetpath);
				// A stale file at the target is deleted and parent folders are created before
				// writing; write errors are only printed, and the target path is returned either
				// way.
				if (f.exists()) {
					f.delete();
				}
				FileOutputStream fos = null;
				try {
					File parent = f.getParentFile();
					if (!parent.exists()) {
						parent.mkdirs();
					}
					if (!f.exists()) {
						f.createNewFile();
					}
					fos = new FileOutputStream(f);

					baos.writeTo(fos);
					baos.flush();
					fos.flush();
					fos.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (fos != null) {
						try {
							fos.close();
						} catch (Exception ex) {

						}
					}
				}
				image.recycle();
		
		return tagetpath;
	}

	/**
	 * 先进行质量压缩，再按比例缩放
	 * 
	 * @param iamge
	 * @param size
	 * @return
	 */
	public static ByteArrayOutputStream compressBitmap(Bitmap iamge, float size) {
		int options = 90;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		iamge.compress(Bitmap.CompressFormat.JPEG, options, baos); // 质量压缩方法，这里以90的质量压缩，把压缩后的数据存放到baos中
		int bitmaplenght = baos.toByteArray().length / 1024;

		// Output above 1024 KB at quality 90 is re-encoded at quality 60 before it is decoded for
		// scaling.
		if (bitmaplenght > 1024) {
			baos.reset();// 重置baos即清空baos
			iamge.compress(Bitmap.CompressFormat.JPEG, 60, baos);

		}

		ByteArrayInputStream isBm = new ByteArrayInputStream(
				baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		BitmapFactory.Options newOpts = new BitmapFactory.Options();

		newOpts.inJustDecodeBounds = true;// false 创建一个bitmap
		BitmapFactory.decodeStream(isBm, null, newOpts);
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		System.out.println("此时的w与h为:" + w + "----" + h);
		float hh = 1080f;// 这里设置高度为1080f
		float ww = 1920f;// 这里设置宽度为1920f
		float yz = ww;// 以宽做标准
		float xz = hh;

		// The longer side is limited to 1920 and the shorter to 1080; square images use 1920 for
		// both.
		if (w > h) {
			yz = ww;
			xz = hh;
		} else if (w < h) {
			yz = hh;
			xz = ww;
		} else {
			yz = ww;
			xz = ww;
		}
		// Examples: 4000x3000 gives round(4000/1920)=2 and 3000x4000 gives round(4000/1920)=2;
		// 1500x1000 falls to the last branch, round(1000/1080)=1; 500x300 gives round(300/1080)=0,
		// which is raised to 1 below.
		int be = 1;// be=1表示不缩放
		if (w > h && w > yz) {// 如果宽度大的话根据宽度固定大小缩放
			be = Math.round(newOpts.outWidth / yz);
		} else if (w < h && h > xz) {// 如果高度高的话根据高度固定大小缩放
			be = Math.round(newOpts.outHeight / xz);
		} else {
			be = Math.round(newOpts.outHeight / xz);
		}

		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;// 设置宽高缩放比例

		// RGB_565 uses 2 bytes per pixel instead of 4, which halves the decoded bitmap's memory.
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;// 降低图片的质量，降低内存开销

		isBm = new ByteArrayInputStream(baos.toByteArray());
		return compressBitmapByQuality(BitmapFactory.decodeStream(isBm, null, newOpts), size);// 压缩好比例大小后再进行质量压缩

	}

	/**
	 * 再进行质量压缩
	 * 
	 * @param image
	 * @param size
	 * @return
	 */
	public static ByteArrayOutputStream compressBitmapByQuality(Bitmap image, float size) {
		System.out.println("进行bitmap压缩：" + size + ";getBitmapSize(image):" + getBitmapSize(image));
		if (image == null)
			return null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 70, baos); // 先以70的质量进行压缩
		int options = 90;
		while (baos.toByteArray().length / 1024f > size) { // 循环判断压缩后图片是否大于size kb,大于继续压缩

			int num = baos.toByteArray().length;
			// num is in bytes, so the thresholds are 5 KB and 2 KB; with a 250 KB target,
			// qualities 70, 50, 30, 10, 6 and 2 are tried in turn, and the loop stops once the
			// output fits or quality would reach 0 or below.
			if (num > 5 * 1024 && options > 10) {
				options -= 20;
			} else if (num > 2 * 1024 && options > 18) {
				options -= 10;
			} else {
				options -= 4;
			}
			System.out.println("压缩的值为：" + options);
			if (options <= 0)// 压缩到底了
				break;

			System.out.println("压缩的值为：" + options);
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos); // 这里压缩options%，把压缩后的数据存放到baos中

			System.out.println("此时的压缩------质量-----" + ((float) baos.toByteArray().length / 1024));

		}
		return baos;

	}

	/**
	 * 获取bitmap占用的字节数
	 * 
	 * @param bitmap
	 * @return
	 */
	@SuppressLint("NewApi")
	public static int getBitmapSize(Bitmap bitmap) {
		// Both API branches use getByteCount; below API 12 the size is row bytes times height.
		if (Build.VERSION.SDK_INT >= 19) {
			return bitmap.getByteCount();
		}
		if (Build.VERSION.SDK_INT >= 12) {
			return bitmap.getByteCount();
		}

		return bitmap.getRowBytes() * bitmap.getHeight();
	}

}

/*
 * Shrinks an image file toward a size limit in KB and records the outcome in a
 * PatrolCompressImageLiveBean. compressImage checks the file length: small files pass through
 * unchanged with their size read from a bounds-only decode, while larger ones go to
 * compressImage_Size. That method decodes the image and passes it to compressBitmap, which
 * re-encodes it as JPEG, downsamples toward a 1280x960 box in RGB_565 and hands the result to
 * compressBitmapByQuality to lower the JPEG quality step by step. The final bytes are written to a
 * new file beside the source, named with the quality value and a UUID. No fields are kept, so
 * calls share no state.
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

public class PatrolCompressImageLiveUtill {

	/**
	 * 
	 * 首先判断图片大小，<=  compressSizeToDefault则不压缩，直接返回原图path,
	 * 
	 * >compressSizeToDefault的图片，按照系统统一参数进行压缩，并返回压缩后路径
	 * 
	 * 
	 * @param path 原图路径
	 * @param quality 写入压缩后文件名中的值
	 * @param compressSizeToDefault 压缩阈值（kb）
	 * @return 压缩结果
	 */
	public PatrolCompressImageLiveBean compressImage(String path, int quality,int compressSizeToDefault) {
		PatrolCompressImageLiveBean bean = null;
		File file = new File(path);
		// Whole-KB size for the log only; the threshold test below compares raw bytes.
		long fileSize = file.length()/1024;
		System.out.println("\u5f53\u524d\u4e0a\u4f20\u7684\u56fe\u7247\u7684fileLength222\u4e3a"+fileSize + "kb\uff1bpath\uff1a" + path);
		
		bean = new PatrolCompressImageLiveBean();
		
		// E.g. with a limit of 200, a 204800-byte file (exactly 200 KB) passes through
		// uncompressed, while 204801 bytes goes to compressImage_Size.
		if( file.length()<= compressSizeToDefault*1024 ) {
			bean.setLocalPath(path);
			bean.setLocalPath_temp(path);
			// The path must contain a dot; otherwise lastIndexOf returns -1 and substring throws.
			bean.setLocalPath_guid(GUID.getGUID() + path.substring(path.lastIndexOf("."), path.length()));
			int[] imageWh = getImageWH(path);
			bean.setWidth(imageWh[0]);
			bean.setHeight(imageWh[1]);
		} else{
			// Replaces the empty bean made above with the one the compression path builds.
			bean = compressImage_Size(path, quality, compressSizeToDefault);
		}
		
		return bean;
	}

	/**
	 * 图片压缩，主要先 根据长宽压缩然后根据质量压缩
	 * 
	 * @param path 原图路径
	 * @param quality 写入压缩后文件名中的值
	 * @param compressSizeToDefault 压缩到多少kb
	 * @return 压缩结果
	 */
	public PatrolCompressImageLiveBean compressImage_Size(String path,int quality,int compressSizeToDefault) {
		String uuid = GUID.getGUID();
		// E.g. "/sd/a.jpg" with quality 80 becomes "/sd/a_80_<uuid>.jpg" in the same folder, and
		// the same UUID plus ".jpg" becomes localPath_guid.
		String newPath = path.substring(0, path.lastIndexOf("."))+"_"+quality+"_"+
						 uuid+ path.substring(path.lastIndexOf("."), path.length());
		PatrolCompressImageLiveBean bean = new PatrolCompressImageLiveBean();
		bean.setLocalPath(path);
		bean.setLocalPath_temp(newPath);
		bean.setLocalPath_guid(uuid + path.substring(path.lastIndexOf("."), path.length()));
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		Bitmap image = null;
		try {
			// Only decoding uses the resolved path; the bean keeps the path it was given, and
			// newPath is built from that path too.
			path = ImageFactory.GetImagePath(path,AppSystem.getInstance().getContext());
			image = BitmapFactory.decodeFile(path, newOpts);

		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			// Retry after running out of memory, decoding every second pixel in each direction to
			// cut memory to about a quarter.
			newOpts.inSampleSize = 2;
			image = BitmapFactory.decodeFile(path, newOpts);
		}
		if (image != null) {
			
			ByteArrayOutputStream baos = compressBitmap(image, compressSizeToDefault);
			System.out.println("\u5f53\u524d\u4e0a\u4f20\u7684\u56fe\u7247\u6b64\u65f6\u6700\u7ec8\u538b\u7f29------\u8d28\u91cf-----"+(baos.toByteArray().length/1024f));
			// Width and height are taken from the rescaled JPEG that is written out.
			BitmapFactory.Options outOpts = new BitmapFactory.Options();
			outOpts.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size(), outOpts);
			bean.setWidth(outOpts.outWidth);
			bean.setHeight(outOpts.outHeight);
			File f = new File(newPath);
			
			// Removes a leftover file with the same name so the write below starts from an empty
			// file.
			if(f.exists()){
				f.delete();
			}

			FileOutputStream fos = null;
			try {
				File dir = f.getParentFile();
				if(!dir.exists()){
					dir.mkdirs();
				}
				if(!f.exists()){
					f.createNewFile();
				}
				fos = new FileOutputStream(f);
				baos.writeTo(fos);
				baos.flush();
				fos.flush();
				fos.close();
				// Clearing the reference after a successful close keeps the finally block from
				// closing the stream a second time.
				fos = null;
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
				bean.setIsfailed(true);
			} catch (IOException e) {
				e.printStackTrace();
				bean.setIsfailed(true);
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (Exception e) {

					}
				}
			}
			// Frees the full-size source bitmap once its bytes are no longer needed.
			image.recycle();
		} else {
			// An undecodable image yields a bean with no compressed file and the failure flag set,
			// as a failed write does above.
			bean.setIsfailed(true);
		}
		return bean;
	}


	/**
	 * Reads only the header (inJustDecodeBounds), so no pixel memory is allocated; returns {width,
	 * height}.
	 */
	public int[] getImageWH(String path) {
		int[] wh = new int[2];
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;
		newOpts.inSampleSize = 1;
		BitmapFactory.decodeFile(path, newOpts);
		wh[0] = newOpts.outWidth;
		wh[1] = newOpts.outHeight;
		return wh;
	}
	
	/**
	 * When no compression took place, localPath_temp equals the source path, so passing that value
	 * here deletes the source image.
	 */
	public static void deleteTempImg(String newPath){//删除过程中产生的缓存图片
		File f = new File(newPath);
		if(f.exists()){
			f.delete();
		}
	}
	
	
	/**
	 * 先按长宽采样压缩（目标1280*960 或者 960*1280），再按质量压缩
	 *  
	 *  compressSizeToDefault  压缩到多少kb
	 *  
	 * 
	 * */
		public static ByteArrayOutputStream compressBitmap(Bitmap image, float compressSizeToDefault) {
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// First pass at JPEG quality 90; if the result is over 1024 KB, it is encoded again at
			// 60 to shrink the bytes the next decodes must read.
			image.compress(Bitmap.CompressFormat.JPEG, 90, baos);
			if((baos.toByteArray().length/1024)>1024){// 大于1M时以更低质量重新压缩
				baos.reset();
				image.compress(Bitmap.CompressFormat.JPEG, 60, baos);
			}
			
			
			/*
			 * 首先根据图片的实际宽高，通过设定一个最小值压缩采样，主要功能是不拉扯变形，
			 * 采样倍数取实际宽或高与目标宽或高的整数倍，
			 * 以保证后面的质量压缩前，图片尺寸接近期望值
			 *  
			 * */
			ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
			
			BitmapFactory.Options newOpts = new BitmapFactory.Options();
			// 开始读入图片，此时把options.inJustDecodeBounds 设为true，即只读边不读内容
			newOpts.inJustDecodeBounds = true;
			// Header-only pass over the JPEG bytes to get their width and height before choosing a
			// sample size.
			BitmapFactory.decodeStream(isBm, null, newOpts);
			newOpts.inJustDecodeBounds = false;
			int w = newOpts.outWidth;
			int h = newOpts.outHeight;
			
			// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
			float hh;// 需求的压缩到的高度
			float ww;// 需求的压缩到的宽度
			
		
			System.out.println("\u6b64\u65f6\u7684w\u4e0eh\u4e3a:" + w+"----"+h);
			
			// 需求压缩的最小的宽或者长
			if (w > h) {//如果w长于h
				hh = 960f;
				ww = 1280f;
			}
			else if (w < h) {
				hh = 1280f;
				ww = 960f;
			} else {
				hh = 960f;
				ww = 960f;
			}
			int be;
			// E.g. 4000x3000 is landscape and wider than 1280, so be = (int)(4000/1280) = 3; a
			// 1200x1000 image falls to the last branch, where (int)(1000/960) = 1.
			if (w > h && w > ww) { // 如果宽度大的话根据宽度固定大小缩放
				be = (int) (newOpts.outWidth / ww);
			} else if (w < h && h > hh) { // 如果高度高的话根据高度固定大小缩放
				be = (int) (newOpts.outHeight / hh);
			} else {
				be = (int) (newOpts.outHeight / hh);
			}
			// 如果w与h都小于对应的,则不压缩（be=1表示不缩放）
			if (be <= 0)
				be = 1;
			// BitmapFactory rounds inSampleSize down to a power of two, so be = 3 decodes as 2 and
			// turns 4000x3000 into 2000x1500.
			newOpts.inSampleSize = be;// 设置缩放比例
			// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
			
			newOpts.inPreferredConfig = Bitmap.Config.RGB_565;// 降低图片从ARGB888到RGB565
			ByteArrayInputStream isBm1 = new ByteArrayInputStream(baos.toByteArray());
			
			// A fresh stream is needed because the bounds pass consumed the first one; RGB_565
			// stores two bytes per pixel instead of four and drops alpha.
			Bitmap bitmap = BitmapFactory.decodeStream(isBm1, null, newOpts);
			// 颜色质量压缩

			return compressBitmapByQuality(bitmap, compressSizeToDefault);
		}
		
		/**
		 * Lowers JPEG quality until the encoding fits limitSize KB or quality runs out, and
		 * returns the last encoding even if it is still over the limit.
		 */
		public static ByteArrayOutputStream compressBitmapByQuality(Bitmap bitmap, float limitSize) {
			System.out.println("\u8fdb\u884cbitmap\u538b\u7f29\uff1a"+limitSize+";getBitmapSize(bitmap):"+getBitmapSize(bitmap));
			if(bitmap==null){
				return null;
			}

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The first encoding uses 70 while the counter starts at 90, so the first loop pass
			// (90 - 20) encodes at 70 again.
			int options = 90;
			bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
			
			while ( baos.toByteArray().length/1024f > limitSize) {
				int num = baos.toByteArray().length;
				// num counts bytes, so these thresholds mean 5 KB and 2 KB; with a limit of at
				// least 5 KB, each encoding still over the limit takes the 20-step branch while
				// options is above 10.
				if (num > 5*1024 && options > 10) {
					options -= 20;// 每次都减少20
				} else if (num > 2*1024 && options > 18) {
					options -= 10;// 每次都减少10
				}else{
					options -= 4;// 每次都减少4
				}
				System.out.println("\u538b\u7f29\u7684\u503c\u4e3a\uff1a" + options);
				// Trace for such a limit: qualities 70, 70, 50, 30, 10, 6, 2; the next step gives
				// -2 and stops, leaving the quality-2 bytes in baos.
				if (options <= 0) {
					break;
				}
				System.out.println("\u538b\u7f29\u7684\u503c\u4e3a\uff1a" + options);
				baos.reset();// 重置baos即清空baos
				bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
				System.out.println("\u6b64\u65f6\u7684\u538b\u7f29------\u8d28\u91cf-----"+(baos.toByteArray().length/1024f));
			}
			return baos;
		}
		
		
		/**
		 * bitmap的大小
		 * @param bitmap 图片
		 * @return 占用的字节数
		 */
		@SuppressLint("NewApi")
		public static int getBitmapSize(Bitmap bitmap) {
			// From API 19 this is the whole allocation, which can be larger than getByteCount for
			// a reused bitmap; before API 12 it is computed as row bytes times height.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { 
				return bitmap.getAllocationByteCount();
			}
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) { // Api 12
				return bitmap.getByteCount();
			}

			return bitmap.getRowBytes() * bitmap.getHeight();
		}

}

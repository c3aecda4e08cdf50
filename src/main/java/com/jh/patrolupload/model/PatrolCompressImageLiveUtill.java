/*
 * Prepares a picked image file for the live upload flow as a PatrolCompressImageLiveBean.
 * compressImage checks the file size against bigSize kilobytes: small files keep their source
 * path, and larger ones go through compressImage_Size. That method decodes the bitmap, shrinks it
 * with compressBitmap (subsampling toward a 1280x960 box) and compressBitmapByQuality (lowering
 * JPEG quality until the output is under maxSize kilobytes), then writes the bytes to a new file
 * beside the source. The bean records both paths, a GUID file name and the final pixel size;
 * deleteTempImg removes a file by path.
 */
package com.jh.patrolupload.model;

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
	 * maxSize and bigSize are kilobytes; srcPath must contain a '.', otherwise the extension
	 * substring(-1, …) throws.
	 */
	public  PatrolCompressImageLiveBean  compressImage(String srcPath,int maxSize,int bigSize){
		File file = new File(srcPath);
        long fileLength=file.length()/1024;
        System.out.println("当前上传的图片的fileLength222为"+fileLength+"kb；path："+srcPath);
		PatrolCompressImageLiveBean imageBean = new PatrolCompressImageLiveBean();
		// E.g. bigSize 300 gives a 307200-byte threshold: a 200 KB file is used as is. A missing
		// file reports length 0, so it also takes this branch.
		if(file.length()<=bigSize*1024){
			imageBean.setLocalPath(srcPath);
			// Temp equals source here, so deleting localPath_temp in this case removes the
			// original picture.
			imageBean.setLocalPath_temp(srcPath);
			String newPath=GUID.getGUID()+srcPath.substring(srcPath.lastIndexOf("."), srcPath.length());
			imageBean.setLocalPath_guid(newPath);

			int[] wh = getImageWH(srcPath);
			imageBean.setWidth(wh[0]);
			imageBean.setHeight(wh[1]);
		}else{
			imageBean = compressImage_Size(srcPath,maxSize,bigSize);
		}
		
		return imageBean;
	}
	
	/**
	 * 根据图片的大小进行图片的压缩
	 */
	public PatrolCompressImageLiveBean compressImage_Size(String srcPath,int maxSize,int bigSize){
		
		String id=GUID.getGUID();
		// E.g. "/sd/a.jpg", maxSize 200 and id X give "/sd/a_200_X.jpg", written in the same
		// directory as the source.
		String newPath = srcPath.substring(0, srcPath.lastIndexOf("."))
				+ "_"+maxSize+"_" + id
				+ srcPath.substring(srcPath.lastIndexOf("."),
						srcPath.length());
		
		PatrolCompressImageLiveBean imageBean = new PatrolCompressImageLiveBean();
		imageBean.setLocalPath(srcPath);
		imageBean.setLocalPath_temp(newPath);
		imageBean.setLocalPath_guid(id+srcPath.substring(srcPath.lastIndexOf("."), srcPath.length()));
		
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = false;

		Bitmap bitmap = null;
		try {
			srcPath = ImageFactory.GetImagePath(srcPath,
					AppSystem.getInstance().getContext());
			// Full-size decode of the path resolved by ImageFactory.GetImagePath.
			bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		} catch (OutOfMemoryError ex) {
			ex.printStackTrace();
			// On OutOfMemoryError, retry at half width and height (a quarter of the pixels).
			newOpts.inSampleSize = 2;
			bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		}
		if(bitmap != null){
			// 压缩好比例大小后再进行质量压缩
			ByteArrayOutputStream baos = compressBitmap(bitmap,maxSize);
			System.out.println("当前上传的图片此时最终压缩------质量-----"+(baos.toByteArray().length/1024f));
			BitmapFactory.Options outOpts = new BitmapFactory.Options();
			outOpts.inJustDecodeBounds = true;
			byte[] outBytes = baos.toByteArray();
			// Bounds-only decode of the final JPEG bytes, so width and height describe the
			// compressed output, not the source.
			BitmapFactory.decodeByteArray(outBytes, 0, outBytes.length, outOpts);
			imageBean.setWidth(outOpts.outWidth);
			imageBean.setHeight(outOpts.outHeight);
			//如果此张图片已经上传过，本地目录已经生成了压缩图片，将此张图片进行删除
			File f = new File(newPath);
			// A leftover file with the same name is removed before writing.
			if (f.exists()) {
				f.delete();
			}
			FileOutputStream out = null;
			try {
				// 压缩完成后将文件保存到本地
				File file = f;
				File parentFile = file.getParentFile();
				// Creates missing directories so the FileOutputStream can open the file.
				if (!parentFile.exists()) {
					parentFile.mkdirs();
				}
				if(!file.exists()){
					file.createNewFile();
				}
				out = new FileOutputStream(file);
				baos.writeTo(out);
				baos.flush();
				out.flush();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// A write failure keeps the bean but flags it; the paths still point at newPath.
				imageBean.setIsfailed(true);
			} catch (IOException e) {
				e.printStackTrace();
				imageBean.setIsfailed(true);
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (Exception e) {
					}
				}
			}
			if(bitmap != null){
				// Frees the decoded pixels right away; the compressed bytes remain in baos.
				bitmap.recycle();
				bitmap = null;
			}
		}else{
			// The bitmap could not be decoded; the bean is returned with failure set and no width
			// or height.
			imageBean.setIsfailed(true);
		}
		
		return imageBean;
	}
	
	/**
	 * 拿到位图的宽、高
	 * @param srcPath
	 * @return int[] 0：宽；1：高
	 */
	public int[] getImageWH(String srcPath){
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设回true，即只读边不读内容
		newOpts.inJustDecodeBounds = true;
		newOpts.inSampleSize = 1;
		BitmapFactory
				.decodeFile(srcPath, newOpts);
		// Width and height only; on a decode failure these are whatever BitmapFactory left in
		// outWidth/outHeight.
		return new int[]{newOpts.outWidth,newOpts.outHeight};
	}
	
	/**
	 * 删除压缩时生成的临时图片
	 */
	public static void deleteTempImg(String newPath){
		// In the uncompressed case localPath_temp is the source file itself, so passing it here
		// deletes the original.
		File f = new File(newPath);
		if (f.exists()) {
			f.delete();
		}
	}
	
	/**
	 * 先按比例缩放，再进行质量压缩
	 */
	public static ByteArrayOutputStream compressBitmap(Bitmap image,float size) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Re-encodes at quality 90; anything over 1024 KB is redone at 60 before measuring.
		image.compress(Bitmap.CompressFormat.JPEG, 90, baos);
		if ((baos.toByteArray().length / 1024) > 1024) {
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, 60, baos);// 按质量60压缩，把压缩后的数据存放到baos中
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设回true，即只读边不读内容
		newOpts.inJustDecodeBounds = true;
		// Bounds-only decode of the JPEG bytes, so the dimensions come from the encoded image.
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		System.out.println("此时的w与h为:"+w+"----"+h);
			float ww = 0;
			float hh = 0;
			// Target box: 1280x960 for landscape, 960x1280 for portrait, 960x960 for square.
			if (w > h) {
				ww = 1280;
				hh = 960;
			} else if(w<h){
				hh = 1280;
				ww = 960;
			}else{
				ww = 960;
				hh = 960;
			}
		
		int be = 1;// 1表示不缩放
		// Sample factor is the long side divided by its box side, truncated, e.g. 4000x3000 gives
		// 4000/1280 = 3. Square images and images within the box use height/hh, e.g. 800x600 gives
		// 0, which becomes 1 (no scaling).
		if (w > h && w > ww) {
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {
			be = (int) (newOpts.outHeight / hh);
		}else{
			be = (int) (newOpts.outHeight / hh);
		}
		if (be <= 0)
			be = 1;
		
		newOpts.inSampleSize =be;// 设置缩放比例

		// RGB_565 uses 2 bytes per pixel and drops alpha, halving memory against ARGB_8888.
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
		// 重新读入图片，读取缩放后的bitmap，注意这次要把options.inJustDecodeBounds 设为
		// false
		isBm = new ByteArrayInputStream(baos.toByteArray());
		// Second decode of the same bytes, now subsampled, feeds the quality loop.
		bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		// 压缩好比例大小后再进行质量压缩
		return compressBitmapByQuality(bitmap, size);
	}

	/**
	 * 质量压缩
	 * 
	 * @param bitmap
	 * @return
	 */
	public static ByteArrayOutputStream compressBitmapByQuality(Bitmap bitmap,float size) {
		// getBitmapSize is evaluated here, before the null check below.
		System.out.println("进行bitmap压缩："+size+";getBitmapSize(bitmap):"+getBitmapSize(bitmap));
	    if (bitmap == null){
	  	     return null;
	    }
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);// 质量压缩方法，这里按质量70压缩，把压缩后的数据存放到baos中
		int options = 90;
		// 循环判断如果压缩后图片是否大于size Kb,大于继续压缩
		while ((baos.toByteArray().length / 1024.0f) > size) {
			int num = baos.toByteArray().length;
			if (num > (5120) && options > 10) {
				options -= 20;
			} else if (num > 2048 && options > 18) {
				options -= 10;
			} else {
				options -= 4;
			}
			System.out.println("压缩的值为："+options);
			// On break, baos still holds the last encoding (quality 2 in the example), even if it
			// is still above size.
			if(options<=0){
				break;
			}
			System.out.println("压缩的值为："+options);
			baos.reset();// 重置baos即清空baos
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			System.out.println("此时的压缩------质量-----"+(baos.toByteArray().length/1024f));
		}
		
		return baos;
	}
	@SuppressLint("NewApi")
	public static int getBitmapSize(Bitmap bitmap) {
		// Byte count of the bitmap's memory: the allocation size on API 19+, getByteCount on API
		// 12+, otherwise rowBytes times height. It is only used for logging here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			return bitmap.getAllocationByteCount();
		}else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1){
			return bitmap.getByteCount();
		}
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}

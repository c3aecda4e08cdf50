/*
 * Shrinks a local image file toward a size limit in kilobytes and writes the result next to the
 * source. compressImage compares the file size with the limit and, when the file is over it, calls
 * compressImage_Size. That method decodes the file and hands the bitmap to compressBitmap, which
 * does a first JPEG pass and downsampling. compressBitmap then calls compressBitmapByQuality to
 * lower the JPEG quality step by step. The result is a path: the new file when every step
 * succeeds, otherwise the source path.
 */
package com.jh.jhwebview.imgselect.utils;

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

public class LocationImageUtils {
	/**
	 * Source path for compressImage. It stays empty with the no-argument constructor, in which
	 * case File reports length 0 and compressImage returns the empty string for any non-negative
	 * limit.
	 */
	private String imageUrl = "";

	public LocationImageUtils() {
		super();
	}

	/**
	 * 通过图片地址进行压缩
	 * 
	 * @param imagePath
	 */
	public LocationImageUtils(String imagePath) {
		super();
		this.imageUrl = imagePath;
	}

	/**
	 * 进行压缩
	 * 
	 * @param sizeNum
	 *            压缩大小值 ，KB
	 * @return
	 */
	public String compressImage(int sizeNum) {
		String outPathString = imageUrl;
		// 判断图片大小
		File file = new File(imageUrl);
		// File.length() is 0 for a missing file, so a missing path also takes the early return and
		// comes back unchanged.
		long mFileLength = file.length();
		if (mFileLength<=sizeNum*1024) {//图片小于指定大小
			return outPathString;
		}
		outPathString = compressImage_Size(imageUrl, sizeNum);
		return outPathString;
	}

	public int[] getImageWH(String imagePath) {
		int[] imageWH = new int[2];
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = true;
		option.inSampleSize = 1;
		BitmapFactory.decodeFile(imagePath, option);
		int imageWidth = option.outWidth;
		int imageHeight = option.outHeight;
		imageWH[0] = imageWidth;
		imageWH[1] = imageHeight;
		return imageWH;
	}

	/**
	 * 进行压缩，并生成新的图片
	 * @param imagePath
	 * @param sizeNum
	 * @return
	 */
	public String compressImage_Size(String imagePath, int sizeNum) {
	        // The output name puts an underscore and a fresh GUID before the last extension, so
	        // /sdcard/a.jpg becomes /sdcard/a_<guid>.jpg and each call writes a new file. The path
	        // must contain a dot, because lastIndexOf returning -1 makes substring throw.
	        String guid = GUID.getGUID();
			//生成压缩过的路径
	        String outPathString = imagePath.substring(0, imagePath.lastIndexOf("."))
	                + "_"+guid+imagePath.substring(imagePath.lastIndexOf("."), imagePath.length()) ;
	        BitmapFactory.Options option = new BitmapFactory.Options();
	        Bitmap bitmap;
	        try {
	        	//获取图片路径
		        imagePath = ImageFactory.GetImagePath(imagePath, AppSystem.getInstance().getContext());
	        	bitmap = BitmapFactory.decodeFile(imagePath,option);
	        } catch (OutOfMemoryError e) {// 图片过大时缩小采样后重新解码
	            e.printStackTrace();
	            option.inSampleSize = 2;
	            bitmap = BitmapFactory.decodeFile(imagePath, option);
	        }
	        // If decoding fails nothing is written and the source path is returned instead.
	        if(bitmap == null){
	        	return imagePath;
	        }
	        if(bitmap !=null){
	        	// 使用压缩算法
	        	ByteArrayOutputStream baos = compressBitmap(bitmap, sizeNum);
	        	// A null here means the decoded bitmap already fits the limit in memory or could
	        	// not be re-decoded, so no file is written.
	        	if (baos == null) {
	        		bitmap.recycle();
	        		return imagePath;
	        	}
	        	System.out.println("当前上传的图片此时最终压缩------质量-----"+(baos.toByteArray().length/1024.0f));
	            File f = new File(outPathString);
	        	if (f.exists()) {
	        		f.delete();
	        	}
	        	FileOutputStream out = null;
	        	try {
	    			File d = f.getParentFile();
	    			if (!d.exists()) {
	    				d.mkdirs();
	    			}

	    			if (!f.exists()) {
	    				f.createNewFile();
	    			}
	    			out = new FileOutputStream(f);
	    			baos.writeTo(out);
	    			baos.flush();
	    			out.flush();
	    			out.close();
	    		} catch (FileNotFoundException fie) {
	    			fie.printStackTrace();
	    			// When writing fails, the caller still gets a usable path: the source one.
	    			outPathString = imagePath;
	    		} catch (IOException e) {
	    			e.printStackTrace();
	    			outPathString = imagePath;
	    		}finally {
	    			try {
	    				if(out!=null){
	    					out.close();
	    				}
	    			} catch (Exception e) {
	    			}
	    		}
	        	bitmap.recycle();
	        }
	    	return outPathString;
	}

    /**
     * 获得压缩后的图片(根据图片文件)
     * @param image
     * @param size
     * @return
     */
    public static ByteArrayOutputStream compressBitmap(Bitmap image,float size) {  
        ByteArrayOutputStream baos = new ByteArrayOutputStream();  
        // The first pass encodes JPEG at quality 90; if the result is over 1024 KB it is redone at
        // 60 so that decoding the bytes later needs less memory.
        image.compress(Bitmap.CompressFormat.JPEG, 90, baos); // 质量压缩方法，以质量90压缩，把压缩后的数据存放到baos中  
         
        if((baos.toByteArray().length/1024)>1024) {//判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出  
            baos.reset();//重置baos即清空baos  
            image.compress(Bitmap.CompressFormat.JPEG, 60, baos);//这里以质量60压缩，把压缩后的数据存放到baos中  
        }  
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());  

        BitmapFactory.Options newOpts = new BitmapFactory.Options();  
        // Decodes only the bounds of the encoded bytes, to learn width and height without
        // allocating pixels.
        newOpts.inJustDecodeBounds = true;  
        BitmapFactory.decodeStream(isBm, null, newOpts);  
        newOpts.inJustDecodeBounds = false;  

        int w = newOpts.outWidth;  
        int h = newOpts.outHeight;  
        System.out.println("此时的w与h为:" + w + "----" + h);
        
        // Landscape uses 1920 by 1080, portrait 1080 by 1920; square images use 1920.
        float hh = 0;
        float ww = 0;
        if (w > h) {
            hh = 1080f;
            ww = 1920f;
        } else if (w < h) {
        	hh = 1920f;
            ww = 1080f;
        } else {
            hh = 1920f; 
            ww = 1920f; 
        } 
        // be is the downsampling factor. For 4000x3000, w>h and 4000>1920, so
        // be=round(4000/1920)=2. For 1000x800 the last branch gives round(800/1080)=1. For 100x50
        // it gives 0, which the check below lifts to 1.
        int be = 1;    
        if (w > h && w > ww) {   
            be = Math.round(newOpts.outWidth / ww);  
        } else if (w < h && h > hh) {   
            be = Math.round(newOpts.outHeight / hh);   
        } 
        else { 
            be = Math.round(newOpts.outHeight / hh);
        } 
        if (be <= 0) {
            be = 1; 
        }
        newOpts.inSampleSize = be;
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;//降低图片从ARGB888到RGB565
        
        //按采样率对压缩后的baos再次进行解码
     	ByteArrayInputStream isBm1 	= new ByteArrayInputStream(baos.toByteArray());
     	Bitmap decodeStream 		= BitmapFactory.decodeStream(isBm1, null, newOpts);
   		return compressBitmapByQuality(decodeStream , size);
    }  
    
    /** 
     * 按质量压缩bitmap 
     * @param image 
       @param size 
     * @return 
     */  
    public static ByteArrayOutputStream compressBitmapByQuality(Bitmap image,float size) {  
    	System.out.println("进行bitmap压缩："+size+";getBitmapSize(bitmap):"+getBitmapSize(image));
    	if(image!=null){
    		// This compares the bitmap's memory size, not its JPEG size, with the limit; when the
    		// memory size already fits, null tells the caller to keep the source file.
    		if(getBitmapSize(image)<=(size*1024)){
        		return null;
        	}    		
    	}else{
    		return null;
    	}    	
        ByteArrayOutputStream baos = new ByteArrayOutputStream();  
        image.compress(Bitmap.CompressFormat.JPEG, 70, baos);  
        int num = baos.toByteArray().length;
        // quality is lowered before each encode, so a large image is encoded at 70, 50, 30, 10, 6
        // and then 2. The thresholds of 5 KB and 2 KB are compared with the byte count of the
        // previous encoding.
        int quality = 90;
        while ((baos.toByteArray().length / 1024.0f) > size) {
            num = baos.toByteArray().length;
            if (num>5*1024 && quality > 10) {
            	quality = quality-20;
			}else if (num>2*1024 && quality > 18) {
				quality = quality-10;
			}else {
				quality = quality-4;
			}
            System.out.println("压缩的值为："+quality);
            // Once quality reaches 0 or below, the loop stops and the last encoding is returned,
            // even if it is still over the limit.
            if (quality <= 0) {
            	break;
            }
            System.out.println("压缩的值为："+quality);
            baos.reset();  
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);  
            System.out.println("此时的压缩------质量-----"+(baos.toByteArray().length/1024.0f));
        }
        return baos;  
    }
    
    /**
     * Get bitmap size
     * @param pBitmap
     * @return
     */
    @SuppressLint("NewApi")
	public static int getBitmapSize(Bitmap pBitmap) {
        // getByteCount exists from API 12; older versions compute the same figure as row bytes
        // times height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  
            return pBitmap.getByteCount();  
        }  
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return pBitmap.getByteCount();
        }
        // Pre HC-MR1
        return pBitmap.getRowBytes() * pBitmap.getHeight();
    }
}

/*
 * Prepares a local image for upload under a size limit in KB and reports the result in a
 * FoodsCompressImageBean. compressImage returns the original path untouched when the file is small
 * enough; otherwise compressImage_Size decodes it, compressBitmap scales it to about 1280 by 960
 * in RGB_565, compressBitmapByQuality lowers the JPEG quality until it fits, and the bytes go to a
 * new temp file beside the original. The bean carries the original, temp and GUID-based file
 * names, pixel size and a failure flag; deleteTempImg removes a temp file afterwards.
 */
package com.jh.foodorigin.upload.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.jh.app.util.ImageFactory;
import com.jh.common.app.application.AppSystem;
import com.jh.foodorigin.upload.model.FoodsCompressImageBean;
import com.jh.util.GUID;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FoodsCompressImageUtill2 {

    /**
     * fileSize is a limit in KB; quality only becomes part of the temp file name and never sets a
     * JPEG level.
     */
    public  FoodsCompressImageBean compressImage(String oldPath, int quality, int fileSize) {
        File file = new File(oldPath);
        long fileLength = file.length() / 1024;
        System.out.println("当前上传的图片的fileLength222为" + fileLength + "kb；path：" + oldPath);

        FoodsCompressImageBean comImagebean = new FoodsCompressImageBean();
        // The limit is compared in bytes, for example fileSize 200 allows files up to 204800
        // bytes; in that case the temp path is the original path itself.
        if (file.length() <= fileSize * 1024) {
            comImagebean.setLocalPath(oldPath);
            comImagebean.setLocalPath_temp(oldPath);
            // The upload name is a new GUID plus the extension from the last dot; a path with no
            // dot makes lastIndexOf return -1 and substring throws.
            String guid = GUID.getGUID() + oldPath.substring(oldPath.lastIndexOf("."), oldPath.length());
           
            comImagebean.setLocalPath_guid(guid);
            // Reads only the header bounds, so no pixel memory is used for a file that needs no
            // compression.
            int[] widthHeight = getImageWH(oldPath);
            comImagebean.setWidth(widthHeight[0]);
            comImagebean.setHeight(widthHeight[1]);
        } else {
            comImagebean = compressImage_Size(oldPath, quality, fileSize);
        }
        return comImagebean;
    }

    public  FoodsCompressImageBean compressImage_Size(String oldPath, int quality, int fileSize) {
        String guid = GUID.getGUID();
        // For example "/a/b.jpg" with quality 80 becomes "/a/b_80_<guid>.jpg" in the same folder
        // as the original.
        String imagePath = oldPath.substring(0, oldPath.lastIndexOf(".")) + "_" + quality + "_" + guid + oldPath.substring(oldPath.lastIndexOf("."), oldPath.length());
        FoodsCompressImageBean comImagebean = new FoodsCompressImageBean();
        comImagebean.setLocalPath(oldPath);
        comImagebean.setLocalPath_temp(imagePath);
        comImagebean.setLocalPath_guid(guid + oldPath.substring(oldPath.lastIndexOf("."), oldPath.length()));

        BitmapFactory.Options options = new BitmapFactory.Options();

        Bitmap bit = null;
        try {
            // If decoding runs out of memory, the retry uses the path from GetImagePath and
            // inSampleSize 2, decoding at half width and height.
            oldPath = ImageFactory.GetImagePath(oldPath, AppSystem.getInstance().getContext());
            bit = BitmapFactory.decodeFile(oldPath, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            options.inSampleSize = 2;
            bit = BitmapFactory.decodeFile(oldPath, options);
        }

        if (bit != null) {
            ByteArrayOutputStream baos;
            baos = compressBitmap(bit, fileSize);
            System.out.println("当前上传的图片此时最终压缩------质量-----" + baos.toByteArray().length / 1024f);

            // Width and height come from this first decode, not from the scaled bitmap that is
            // written, and are halved after the out-of-memory retry.
            comImagebean.setWidth(bit.getWidth());
            comImagebean.setHeight(bit.getHeight());

            File photoFile = new File(imagePath);
            // Removes any earlier file with the same name before the parent folders and a fresh
            // file are created.
            if (photoFile.exists()) {
                photoFile.delete();
            }

            FileOutputStream fileOutputStreamTemp = null;
            try {
                File imageParentFilePath = photoFile.getParentFile();
                if (!imageParentFilePath.exists()) {
                    imageParentFilePath.mkdirs();
                }
                if (!photoFile.exists()) {
                    photoFile.createNewFile();
                }
                fileOutputStreamTemp = new FileOutputStream(photoFile);
                baos.writeTo(fileOutputStreamTemp);
                baos.flush();
                fileOutputStreamTemp.flush();
                fileOutputStreamTemp.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // On a write error the bean still holds the temp path, so callers must check the
                // failure flag before using it.
                comImagebean.setIsfailed(true);
            } catch (IOException e) {
                e.printStackTrace();
                comImagebean.setIsfailed(true);
            } finally {
                try {
                    if (fileOutputStreamTemp != null) {
                        fileOutputStreamTemp.close();
                        fileOutputStreamTemp = null;
                    }
                } catch (Exception e) {
                }
            }
            // Frees the pixel memory; only the written bytes and recorded size are needed after
            // this.
            bit.recycle();
        } else {
            comImagebean.setIsfailed(true);
        }
        return comImagebean;
    }

    //获取图片的宽高
    public  int[] getImageWH(String picpath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;// 先只解码边缘
        // 对图片进行缩放
        options.inSampleSize = 1;//设置比例
        // 此时返回bitmap为null
        BitmapFactory.decodeFile(picpath, options);
        //得到图片的宽，高
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * A missing file is ignored and the result of delete is not checked.
     */
    public static void deleteTempImg(String path) {
        File photoFile = new File(path);
        if (photoFile.exists()) {
            photoFile.delete();
        }
    }


    /**
     * fileSize is in KB and is only passed on to compressBitmapByQuality; the scaling here depends
     * on image dimensions alone.
     */
    public static ByteArrayOutputStream compressBitmap(Bitmap image, float fileSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();  //创建ByteArrayOutputStream对象，用来存储压缩后的图片
        image.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        // Re-encoding at 60 keeps the in-memory copy smaller when the quality-90 JPEG exceeds 1024
        // KB.
        if (baos.toByteArray().length / 1024 > 1024) {  //如果压缩到90后baos大于1M，此时压缩到原来的60%

            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true; //只读边,不读内容
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and the returned
        // bitmap is null.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        System.out.println("此时的w与h为:" + w +"----" + h);

        float hh = 960;
        float ww = 960;
        // Landscape uses 1280 by 960, portrait 960 by 1280; square images keep the 960 by 960 limit.
        if (w > h) {
            ww = 1280;
            hh = 960;
        } else if (w < h) {
            ww = 960;
            hh = 1280;
        }

        int be = 1;

        // Examples: 4000x3000 gives 4000/1280 = 3, 3000x4000 gives 4000/1280 = 3, a square
        // 2000x2000 gives 2000/960 = 2, and 800x600 falls to the else branch with 600/960 = 0,
        // raised to 1 below.
        if (w > h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        } else {
            be = (int) (newOpts.outHeight / hh);
        }

        if (be <= 0) {
            be = 1;
        }
        // BitmapFactory may round this factor down to a power of two, so 3 can decode like 2.
        newOpts.inSampleSize = be;// 设置缩放比例
        // RGB_565 uses two bytes per pixel instead of four and drops transparency.
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;//降低图片从ARGB888到RGB565
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return compressBitmapByQuality(bitmap, fileSize);//压缩好比例大小后再进行质量压缩
    }

    /**
     * 如果还是超出限定范围，则进行质量压缩处理
     */
    public static ByteArrayOutputStream compressBitmapByQuality(Bitmap bitmap, float fileSize) {
        System.out.println("进行bitmap压缩：" + fileSize + ";getBitmapSize(bitmap):" + getBitmapSize(bitmap));
        if (bitmap != null) {
            {
                //如果原图大于需压缩大小，则进行质量压缩
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);//先以70的质量压缩
                // The loop restarts from 90 and steps down before each encode, so a result over 5
                // KB is encoded at 70 again first; for example a large image runs 70, 50, 30, 10,
                // 6, 2.
                int quality = 90;

                //按当前大小逐步降低质量
                while ((baos.toByteArray().length / 1024f) > fileSize) {
                    int num = baos.toByteArray().length;
                    // num is in bytes, so these thresholds are 5 KB and 2 KB, while the loop
                    // condition compares KB with fileSize.
                    if (num > 5 * 1024 && quality > 10) {
                        quality = quality - 20;
                    } else if (num > 2 * 1024 && quality > 18) {
                        quality = quality - 10;
                    } else
                        quality = quality - 4;
                    System.out.println("压缩的值为：" + quality);
                    // When quality reaches zero or below the loop stops, leaving the last encode,
                    // which can still be larger than fileSize.
                    if (quality <= 0) break;
                    System.out.println("压缩的值为：" + quality);
                    baos.reset();//重置baos即清空baos
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);//压缩quality
                    System.out.println("此时的压缩------质量-----" + baos.toByteArray().length / 1024f);
                }
                return baos;
            }
        } else {
            // A null bitmap, for example from a failed decode in compressBitmap, returns null
            // instead of a stream.
            return null;
        }
    }


    /**
     * Picks the most precise size call the running API level offers, falling back to row bytes
     * times height on the oldest versions.
     */
    @SuppressLint("NewApi")
    public static int getBitmapSize(Bitmap bitmap) {
        //API 19
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        // Pre HC-MR1
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

}

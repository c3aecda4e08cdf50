/*
 * Prepares a local image for upload and records the outcome in a PatrolCompressImageBean.
 * compressImage compares the file size with a limit in kilobytes. Files within the limit are kept,
 * and only their bounds are read. Larger files go to compressImage_Size, which decodes the image
 * and shrinks it in compressBitmap by a whole-number sample size to fit about 1280x960. It then
 * lowers JPEG quality in compressBitmapByQuality toward the limit and writes the bytes to a new
 * file beside the source. The class has no fields, so calls share no state.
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

public class PatrolCompressImageUtill2 {

    /**
     * size is the limit in kilobytes, and wight only reaches compressImage_Size, where it forms
     * part of the new file name. With size 200 the threshold is 204800 bytes, so a 150 KB file
     * comes back with localPath_temp equal to path and no new file. The path must contain a dot,
     * since lastIndexOf returns -1 otherwise and substring(-1) throws.
     */
    public PatrolCompressImageBean compressImage(String path, int wight,
                                                 int size) {
        File file = new File(path);
        long fileLength=file.length()/1024;
        System.out.println("当前上传的图片的fileLength222为"+fileLength+"kb；path："+path);
        PatrolCompressImageBean bean = new PatrolCompressImageBean();
        if (file.length() <= size * 1024) {
            bean.setLocalPath(path);
            bean.setLocalPath_temp(path);
            String imgName = GUID.getGUID()
                    + path.substring(path.lastIndexOf("."), path.length());

            bean.setLocalPath_guid(imgName);
            int[] imageWH = getImageWH(path);
            bean.setWidth(imageWH[0]);
            bean.setHeight(imageWH[1]);
        } else {
            bean = compressImage_Size(path, wight, size);
        }
        return bean;
    }

    /**
     * Example: path /sdcard/a.jpg, width 800 and GUID G give localPath_temp /sdcard/a_800_G.jpg
     * and localPath_guid G.jpg, so the written file and the upload name share one GUID. The bean
     * is returned even on failure, with isfailed set.
     */
    public PatrolCompressImageBean compressImage_Size(String path, int width,
                                                      int size) {
        String guid = GUID.getGUID();
        String newPath = path.substring(0, path.lastIndexOf(".")) + "_"
                + width + "_" + guid
                + path.substring(path.lastIndexOf("."), path.length());
        PatrolCompressImageBean bean = new PatrolCompressImageBean();
        bean.setLocalPath(path);
        bean.setLocalPath_temp(newPath);
        String imgName = guid
                + path.substring(path.lastIndexOf("."), path.length());
        bean.setLocalPath_guid(imgName);

        Bitmap image = null;
        FileOutputStream outStream = null;

        BitmapFactory.Options factoryOptions = new BitmapFactory.Options();

        try {
            //为了防止oom 用于判断
            path = ImageFactory.GetImagePath(path, AppSystem.getInstance().getContext());
            image = BitmapFactory.decodeFile(path, factoryOptions);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // The retry decodes at inSampleSize 2, half of each dimension and a quarter of the
            // pixels. path holds the GetImagePath result when the error came from decodeFile.
            factoryOptions.inSampleSize = 2;
            image = BitmapFactory.decodeFile(path, factoryOptions);
        }
        if (image != null) {
            // baos holds the final JPEG bytes, already subsampled and quality-reduced toward size
            // kilobytes, and they are written to newPath unchanged.
            ByteArrayOutputStream baos = compressBitmap(image, size);

            System.out.println("当前上传的图片此时最终压缩" + "------质量-----" + (baos.toByteArray().length / 1024.0f));


            // Width and height are taken from the rescaled JPEG that is written out.
            BitmapFactory.Options outOpts = new BitmapFactory.Options();
            outOpts.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size(), outOpts);
            bean.setWidth(outOpts.outWidth);
            bean.setHeight(outOpts.outHeight);
            // 写到sdcard上去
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
                // The finally block closes the stream again to cover the exception path, and any
                // error from that second close is ignored.
                outStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                bean.setIsfailed(true);
            } catch (IOException e) {
                e.printStackTrace();
                bean.setIsfailed(true);
            } finally {
                if (outStream != null) {
                    try {
                        outStream.close();
                    } catch (Exception e) {
                    }
                }
            }
            // The decoded source bitmap is released after the write, whether or not the write
            // succeeded.
            image.recycle();
        } else {
            // An undecodable image marks the bean failed, as do write errors above.
            bean.setIsfailed(true);
        }
        return bean;
    }

    /**
     * 获取图片的宽高
     */
    public int[] getImageWH(String imgPath) {
        // declare a flag
        final boolean DECODE_BOUNDS = true;

        // declare any tools
        BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
        factoryOptions.inJustDecodeBounds = DECODE_BOUNDS;
        factoryOptions.inSampleSize = 1;
        // 只解析尺寸，不加载图片
        BitmapFactory.decodeFile(imgPath, factoryOptions);
        // 获取尺寸
        int[] wh = new int[]{factoryOptions.outWidth, factoryOptions.outHeight};
        return wh;
    }

    /**
     * 删除图片
     */
    public static void deleteTempImg(String newPath){
        // A missing path is skipped, and the boolean from delete is ignored, so a failed delete
        // goes unnoticed.
        File f = new File(newPath);
        if (f.exists()) {
            f.delete();
        }
    }

    /**
     * 把图片进行压缩
     */
    public static ByteArrayOutputStream compressBitmap(Bitmap image, float size) {
        // 声明字节数组输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 压缩bitmap到baos
        image.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        // Integer division makes this true only from 1049600 bytes. A smaller quality-90 encoding
        // is kept as the base for the resize.
        if ((baos.toByteArray().length / 1024) > 1024) {// 判断如果图片大于1MB,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 60, baos);// 这里以60的质量重新压缩，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(
                baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight and returns
        // no bitmap, so bitmap stays null until the second decode.
        newOpts.inJustDecodeBounds = true;// 获取原始图片尺寸
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        System.out.println("此时的w与h为:" + w + "----" + h);

        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        float hh = 960;
        float ww = 1280;
        if (w > h) {
            hh = 960f;// 这里设置高度为960f
            ww = 1280f;// 这里设置宽度为1280f
        } else if (w < h) {
            hh = 1280f;// 这里设置高度为1280f
            ww = 960f;// 这里设置宽度为960f
        } else {
            hh = 960f;// 这里设置高度为960f
            ww = 960f;// 这里设置宽度为960f
        }
        int be = 1;// be=1表示不缩放
        // The cast truncates: 4000x3000 gives 4000/1280 = 3.125, so be is 3, and a 2000x2000
        // square takes the last branch with 2000/960, so be is 2. A 1200x900 landscape also lands
        // in the last branch and gets (int)(900/960) = 0, which the check below raises to 1.
        if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        } else {
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;// 设置缩放比例
        // 开始压缩图片，注意此时已经把options.inJustDecodeBounds 设回false了
        newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        // 压缩好比例大小后再进行质量压缩
        return compressBitmapByQuality(bitmap, size);
    }

    /**
     * Encodes first at quality 70 while options starts at 90, then each pass steps options down
     * and re-encodes. num counts bytes, so the tests mean 5 KB and 2 KB. Example with size 200 and
     * a large image: the qualities tried are 70, 70, 50, 30, 10, 6, 2. The next step reaches -2,
     * so the quality-2 bytes are returned even if they are still above 200 KB.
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
        // The value only feeds the log line in compressBitmapByQuality. From API 19,
        // getAllocationByteCount can exceed getByteCount when a bitmap sits in a larger reused
        // buffer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // API 19
            return bitmap.getAllocationByteCount();
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
            // API 12
            return bitmap.getByteCount();
        }
        // API 1
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

}

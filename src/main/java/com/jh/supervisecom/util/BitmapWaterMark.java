/*
 * Draws a repeating, half-transparent white text pattern diagonally across a copy of a bitmap, and
 * can also write the result to disk as a JPEG. getMarkTextBitmapDrawable loads the image through
 * getBitmap and watermarks it with getMarkTextBitmap. It then starts a thread that saves the
 * result with saveFile and reports through ISaveCallback, and wraps the bitmap in a tiling
 * drawable. saveDefaultImg writes a bundled default image into a fixed folder on external storage
 * and returns that path.
 */
package com.jh.supervisecom.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import com.jh.supervisecom.R;
import com.jh.util.LogUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @Description 该工具用于文字水印
 */
public class BitmapWaterMark {

	/**
	 * 获取基于文字的bitmap的水印
	 */
	public static Bitmap getMarkTextBitmap(Context gContext, Bitmap bp,
			String gText, int width, int height, boolean is4Showing) {

		if (bp == null) {
			return null;
		}

		// 文字大小

		float textSize;
		float inter;// 文字间隔
		// Larger text and wider gaps are used when is4Showing is false; sp and dp values are
		// converted to pixels for the current display density.
		if (is4Showing) {
			textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, gContext.getResources().getDisplayMetrics());
			inter = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, gContext.getResources().getDisplayMetrics());
		} else {
			textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 54, gContext.getResources().getDisplayMetrics());
			inter = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, gContext.getResources().getDisplayMetrics());
		}
		int size;// 原始图片对角线长度
		int strwid;// 字宽或者高
		int strhei;// 字宽或者高
		int widthBp;// 水印图片宽
		int heightBp;// 水印图片高
		float scaleX;// 横向拉伸比例
		float scaleY;// 纵向拉伸比例

		Bitmap rtnBp = null;

		// size is the diagonal of a square whose side is the larger of width and height, so the
		// rotated grid can cover the whole area; e.g. width 1000 and height 600 give sqrt(2000000)
		// ≈ 1414.
		if (width > height) {
			size = (int) Math.sqrt(width * width * 2);
		} else {
			size = (int) Math.sqrt(height * height * 2);
		}

		Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Rect rect = new Rect();
		mPaint.setTextSize(textSize);

		mPaint.getTextBounds(gText, 0, gText.length(), rect);
		strwid = rect.width();
		strhei = rect.height();

		widthBp = bp.getWidth();
		heightBp = bp.getHeight();
		scaleX = (float) width / widthBp;
		scaleY = (float) height / heightBp;
		Matrix matrix = new Matrix();
		// postScale(1, 1) leaves the matrix as identity, so createBitmap copies the source at its
		// own size.
		matrix.postScale(1, 1); // 长和宽放大缩小的比例

		LogUtil.println("screenShot--" + width + "--" + widthBp + "--" + height
				+ "--" + heightBp + "--" + textSize + "--");

		try {
			// The ARGB_8888 copy is mutable, which the Canvas below needs in order to draw into
			// it.
			rtnBp = Bitmap.createBitmap(bp, 0, 0, widthBp, heightBp, matrix,
					true).copy(Bitmap.Config.ARGB_8888, true);

			Canvas canvas = new Canvas(rtnBp);
			canvas.drawColor(Color.TRANSPARENT);

			mPaint.setColor(Color.WHITE);
			mPaint.setAlpha(127);
			mPaint.setDither(true);
			mPaint.setFilterBitmap(true);

			// 移动背景
			if (width > height) {
				// The origin is shifted before the -45 degree rotation so the grid, drawn from 0
				// to size on both axes, lands over the image; e.g. width 1000, size 1414 and inter
				// 75 px give a shift of (-489, 489).
				canvas.translate(width - size - inter, size - width + inter);
			} else {
				canvas.translate(height - size - inter, size - height + inter);
			}
			// 旋转
			canvas.rotate(-45);
			// Columns advance by text width plus gap and rows by text height plus gap.
			for (int i = 0; i <= size; i += (strwid + inter)) {
				// 每列中隔行错开半个字宽
				int count = 0;
				for (int j = 0; j <= size; j += inter + strhei) {
					if (count % 2 == 0) {
						canvas.drawText(gText, i, j, mPaint);
					} else {
						canvas.drawText(gText, i + strwid / 2, j, mPaint);
					}
					count++;
				}
			}
			canvas.save(Canvas.ALL_SAVE_FLAG);
		} catch (OutOfMemoryError e) {
			LogUtil.println("" + e);
			if (rtnBp != null && !rtnBp.isRecycled()) {
				rtnBp.recycle();
				rtnBp = null;
			}
		} catch (Exception e) {
			LogUtil.println("" + e);
		}
		return rtnBp;
	}

	/**
	 * 获取基于文字的bitmap的水印Drawable
	 */
	public static Drawable getMarkTextBitmapDrawable(Context gContext,
			String filePath, String gText, int width, int height,
			boolean is4Showing,final String path,final ISaveCallback call) {
		Drawable rtnDrawable = null;
		Bitmap bitmap = getMarkTextBitmap(gContext, getBitmap(filePath), gText,
				width, height, is4Showing);//
		final Bitmap bar = bitmap;
		// A missing or undecodable file, or a failed watermark, makes getMarkTextBitmap return
		// null, so nothing is saved and null is returned.
		if(bitmap != null){
			if(!TextUtils.isEmpty(path)){
				// Saving runs on its own thread, so onSuccess or onErrow fires off the calling
				// thread, possibly after the drawable has already been returned.
				new Thread(){
								public void run() {
									try {
										saveFile(bar,path);
										call. onSuccess();
									} catch (IOException e) {
										e.printStackTrace();
										call. onErrow();
									}
								};
							}.start();
				
			}
			rtnDrawable = new BitmapDrawable(gContext.getResources(), bitmap);
			((BitmapDrawable) rtnDrawable).setTileModeXY(Shader.TileMode.REPEAT,
					Shader.TileMode.REPEAT);
			((BitmapDrawable) rtnDrawable).setDither(true);
		}
		return rtnDrawable;
	}
	
	public static void saveFile(Bitmap bm, String url) throws IOException {  
	
	    File myCaptureFile = new File(url);  
	    // An existing file is not recreated; FileOutputStream overwrites its content.
	    if(!myCaptureFile.exists()){
	    	myCaptureFile.createNewFile();
	    }
	    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));  
	    try {
	    	bm.compress(Bitmap.CompressFormat.JPEG, 90, bos);  
	    	bos.flush();  
	    } finally {
	    	bos.close();  
	    }
	} 
	
	private static Bitmap getBitmap(String filePath){
		Bitmap bitmap = null;
		try{
		File file = new File(filePath);
		// Any exception during decoding is swallowed, so callers only ever see a null bitmap.
		if(file.exists()){
			bitmap = BitmapFactory.decodeFile(filePath);
		}
		}catch (Exception e) {
		}
		return bitmap;
	}
	
	public interface ISaveCallback{
		void onSuccess();
		void onErrow();
	}
	
	/**
     * 保存默认图片
     */
    public static String saveDefaultImg(Context context) {
        String saveUrl;

        // Returns null when external storage is not mounted or when writing throws an IOException.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                saveUrl = getImagePath();
                saveFile(BitmapFactory.decodeResource(context.getResources(), R.drawable.direct_default_img), saveUrl);
                return saveUrl;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("error", "没有外部存储卡");
        }
        return null;
    }

    private static String getImagePath() {
        String path;
        // mkdir creates only the last folder level, under the external storage root.
        String parentDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jhDirectBoss/";
        File parentFile = new File(parentDir);
        if (!parentFile.exists()) {
            parentFile.mkdir();
        }
        path = parentDir + "direct_boss_default_img.jpg";
        return path;
    }

}

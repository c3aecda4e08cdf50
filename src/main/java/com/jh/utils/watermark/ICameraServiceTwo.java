/*
 * Callback that receives a taken photo and its watermark as two bitmaps.
 */
package com.jh.utils.watermark;

import android.graphics.Bitmap;

public interface ICameraServiceTwo {
	public void setPhotograph(Bitmap bitmap,Bitmap watermark);//拍照回调

}

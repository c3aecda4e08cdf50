/*
 * Integer codes for the photograph types, plus callbacks for a taken photo with its path and tag,
 * a shown watermark, and the view to draw into. CameraTask and the fragment treat -1 as the
 * default, and the fragment skips all setup for it.
 */
package com.jh.utils.watermark;

import android.graphics.Bitmap;
import android.view.ViewGroup;

public interface ICameraService {
	public final static int PHOTOGRAPH_TYPE_THREE = 3;

	public final static int PHOTOGRAPH_TYPE_FOUR = 4;
	
	public final static int PHOTOGRAPH_TYPE_FIVE = 5;
	
	public final static int PHOTOGRAPH_TYPE_TWO = 2;
	
	public final static int PHOTOGRAPH_TYPE_ONE = 1;
	
	public final static int PHOTOGRAPH_TYPE_ONE_NEGATIVE = -1;
	
	public void setPhotograph(Bitmap bitmap,String imgPath,Object tag);//拍照回调

	public void setWatermark(Bitmap watermark,String imgPath);//水印显示回调

	
	public ViewGroup getRootView();//显示view

}

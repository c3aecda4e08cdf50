/*
 * Turns file paths and resource ids into URI strings for Fresco drawee views, leaving web
 * addresses unchanged.
 */
package com.jh.foodorigin.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

public class FoodsImageLoadUtils {
	/**
	 * 直接加载图片
	 */
	public static void loadImage(SimpleDraweeView draweeView, String filepath) {
		// A null or empty path leaves the view's current image in place.
		if(!TextUtils.isEmpty(filepath)){
			System.out.println("当前加载的图片的路径为：" + filepath);
			Uri uri = Uri.parse(getPhotoLocalImageUrl(filepath));
			draweeView.setImageURI(uri);
		}
	}
	
	public static String getResourceImageUrl(int photoResId) {
		return "res://com.pelmedor.commonlib/" + photoResId;
	}
	
	public static String getPhotoImageUrl(String filepath) {
		return "file://" + filepath;
	}

	public static String getPhotoLocalImageUrl(String filepath) {
		if(filepath.contains("http://") || filepath.contains("https://")){
			return filepath;
		}
		else{
			return "file://" + filepath;
		}
	}
}

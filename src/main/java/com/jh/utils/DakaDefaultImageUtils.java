/*
 * Applies a default image only when AppSystem.isDakaAppid() is true; in every other case the views
 * are left unchanged. For a Fresco SimpleDraweeView it sets the hierarchy's placeholder instead of
 * the image itself. getDefaultImage swaps any given resource for the shared videodefault drawable
 * in the Daka case and otherwise returns it unchanged.
 */
package com.jh.utils;

import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.app.application.AppSystem;
import com.pelmedor.commonlib.R;

public class DakaDefaultImageUtils {
	
	public static void setDefaultImage(ImageView imageView,int resId){
		
		if(AppSystem.getInstance().isDakaAppid()){
			if(imageView instanceof SimpleDraweeView){
				((SimpleDraweeView) imageView).getHierarchy().setPlaceholderImage(resId);
			}else{
				imageView.setImageResource(resId);
			}
		}
		
	}
	
	public static void setDefaultImage(ImageView imageView){
		if(AppSystem.getInstance().isDakaAppid()){
			if(imageView instanceof SimpleDraweeView){
				((SimpleDraweeView) imageView).getHierarchy().setPlaceholderImage(R.drawable.videodefault);
			}else{
				imageView.setImageResource(R.drawable.videodefault);
			}
		}
	}
	
	public static int getDefaultImage(int resId){
		if(AppSystem.getInstance().isDakaAppid()){
			return  R.drawable.videodefault;
		}
		return resId;
	}
}

package com.jh.device.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 设备图片加载
 */
public class PatrolImageLoadUtils {

	public static void loadImage(SimpleDraweeView view, String url) {
		if (view != null && !TextUtils.isEmpty(url)) {
			view.setImageURI(Uri.parse(url));
		}
	}
}

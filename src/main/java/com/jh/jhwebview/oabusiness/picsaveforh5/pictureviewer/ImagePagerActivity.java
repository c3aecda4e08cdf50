package com.jh.jhwebview.oabusiness.picsaveforh5.pictureviewer;

import android.content.Context;

import com.jh.common.image.imageswitch.ImageShowActivity;

/**
 * 网页看图：交给公共的看图页面 ImageShowActivity（左右滑动、保存图片）
 */
public class ImagePagerActivity {

	public static void startActivity(Context context, PictureConfig config) {
		ImageShowActivity.startViewPic(context, config.listData, config.position, config.isShowNumber);
	}
}

package com.jh.qgp.goods.view;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast telling that the goods picture was saved to the album.
 */
public class GoodsShowSaveSucessToast {
	private Toast mToast;

	public GoodsShowSaveSucessToast(Context context) {
		mToast = Toast.makeText(context, "图片已成功保存到相册", Toast.LENGTH_SHORT);
	}

	public void show() {
		mToast.show();
	}
}

package com.jh.menu.view.linear;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * 菜单图标工具
 */
public class MoreMenuView {
	/**
	 * Loads a drawable from the app's assets by its path; null when there is no such asset.
	 */
	public static Drawable formAssert(Context context, String name) {
		try {
			InputStream is = context.getAssets().open(name);
			try {
				return Drawable.createFromStream(is, name);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}

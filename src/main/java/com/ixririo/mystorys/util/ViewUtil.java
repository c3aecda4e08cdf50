/*
 * Shows and hides a loading dialog through the IDialog interface, which the given Context must
 * implement. Any exception, including a failed cast, is printed and ignored.
 */
package com.ixririo.mystorys.util;

import android.content.Context;

import com.jh.dialog.IDialog;

public class ViewUtil {

	/**
	 * 显示加载中dialog
	 *
	 * @param id
	 *            Resource ID.
	 */
	public static synchronized void showProgressView(Context con, int id) {
		// The cast or getString can throw; the catch absorbs it, so no dialog appears and the
		// caller is not told.
		try {
			((IDialog)con).showLoading(con.getString(id));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 隐藏加载中dialog
	 */
	public static synchronized void dimissProgressView(Context con) {
		try {
			((IDialog)con).hideLoading();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
}

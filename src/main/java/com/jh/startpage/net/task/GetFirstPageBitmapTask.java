package com.jh.startpage.net.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.Md5Util;
import com.jh.exception.JHException;

import java.io.File;

/**
 * Loads the start page image that GetFaceTask saved; mBitmap stays null when there is none.
 */
public class GetFirstPageBitmapTask extends BaseTask {
	protected Bitmap mBitmap;

	@Override
	public void doTask() throws JHException {
		File file = new File(AppSystem.getInstance().getContext().getFilesDir(), Md5Util.getMD5Str("startImg") + ".jpg");
		if (file.exists() && file.length() > 0) {
			mBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
		}
	}
}

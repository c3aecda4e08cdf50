package com.jh.common.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.jh.app.util.BaseToastV;
import com.jh.common.cache.FileCache;
import com.jh.common.dto.ShareDto;

import java.io.File;

/**
 * System share intents aimed at one app, and the image cache check of the share screens.
 */
public class ShareUtil {

	/** Sends the title and text to the app with this package name. */
	public static void initShareIntent(Context context, String packageName, String title, String content) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, content);
		start(context, packageName, intent);
	}

	/** Sends a share to one of the company's own apps, which also gets the whole ShareDto. */
	public static void initShareToContactIntent(Context context, String packageName, ShareDto shareDto) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, shareDto.getShareTitle());
		intent.putExtra(Intent.EXTRA_TEXT, shareDto.getShareContent());
		intent.putExtra("shareDto", shareDto);
		start(context, packageName, intent);
	}

	/** Whether the image at this address was already downloaded to the image cache. */
	public static boolean hasImageCache(String imageUrl) {
		File file = new File(new FileCache().getLocalFileAbsoluteName(imageUrl, FileCache.FileEnum.IMAGE));
		return file.exists() && file.length() > 0;
	}

	private static void start(Context context, String packageName, Intent intent) {
		intent.setPackage(packageName);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			BaseToastV.getInstance(context).showToastShort("分享失败");
		}
	}
}

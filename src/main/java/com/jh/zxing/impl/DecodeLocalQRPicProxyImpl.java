package com.jh.zxing.impl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.jh.zxing.decoding.IDecodeResult;

import java.io.InputStream;
import java.util.Hashtable;

/**
 * Reads a code from a picture of the album: pickPicture opens the album (request code 256) and
 * decodePic decodes the picture that came back.
 */
public class DecodeLocalQRPicProxyImpl {
	public static final int REQUEST_CODE_PICK = 256;
	/** Longest side the picture is scaled down to before decoding. */
	private static final int MAX_SIDE = 1024;

	public void pickPicture(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, REQUEST_CODE_PICK);
	}

	public void decodePic(final Activity activity, final Intent data, final IDecodeResult result) {
		new Thread() {
			@Override
			public void run() {
				String text = null;
				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					InputStream in = activity.getContentResolver().openInputStream(data.getData());
					BitmapFactory.decodeStream(in, null, options);
					in.close();
					options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / MAX_SIDE);
					options.inJustDecodeBounds = false;
					in = activity.getContentResolver().openInputStream(data.getData());
					Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
					in.close();
					if (bitmap != null) {
						int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
						bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
						Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
						hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
						hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
						Result decoded = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
								new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))), hints);
						text = decoded.getText();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				final String decodedText = text;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (decodedText != null) {
							result.success(decodedText);
						} else {
							result.phoneFailed();
						}
					}
				});
			}
		}.start();
	}
}

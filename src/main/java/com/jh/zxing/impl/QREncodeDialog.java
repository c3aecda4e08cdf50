package com.jh.zxing.impl;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jh.qrcodecomponentinterface.IQREncodeDialog;
import com.pelmedor.commonlib.R;

import java.util.Collections;

/**
 * The QR code component's dialog (qrcode/IQREncodeDialog): the title over the picture at imagePath
 * when one is given, else over the QR code of content, a square at most size pixels and at most
 * two thirds of the screen's width.
 */
public class QREncodeDialog implements IQREncodeDialog {

	@Override
	public void showQREncodeDialog(Context context, String title, String content, int size, boolean showIcon,
			int iconRes, String imagePath, String key) {
		int side = Math.min(size, context.getResources().getDisplayMetrics().widthPixels * 2 / 3);
		Bitmap picture = TextUtils.isEmpty(imagePath) ? encode(content, side) : BitmapFactory.decodeFile(imagePath);
		ImageView view = new ImageView(context);
		view.setImageBitmap(picture);
		view.setAdjustViewBounds(true);
		view.setMaxWidth(side);
		view.setMaxHeight(side);
		new AlertDialog.Builder(context).setTitle(title).setView(view)
				.setNegativeButton(R.string.res_label_close, null).show();
	}

	private static Bitmap encode(String content, int side) {
		try {
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, side, side,
					Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
			int width = matrix.getWidth(), height = matrix.getHeight();
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
		} catch (WriterException | IllegalArgumentException e) {
			return null;
		}
	}
}

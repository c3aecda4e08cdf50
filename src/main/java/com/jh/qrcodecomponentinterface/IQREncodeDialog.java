package com.jh.qrcodecomponentinterface;

import android.content.Context;

/**
 * QR code component: shows a dialog with the QR code of content (or the saved image at
 * imagePath), the icon in its middle; key names the share for reuse.
 */
public interface IQREncodeDialog {

	void showQREncodeDialog(Context context, String title, String content, int size, boolean showIcon, int iconRes,
			String imagePath, String key);
}

/*
 * Ignores the request payload and opens the registered QR code scanner for a result with request
 * code QR_REQUEST. A toast is shown instead when the "qrcode" component provides no
 * IStartQRcodeActivity.
 */
package com.jh.jhwebview.qrcode;

import android.app.Activity;

import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.qrcodecomponentinterface.IStartQRcodeActivity;

public class QrCodeController implements IBusinessDeal {
	/**
	 * Public and not final, so other code can change the request code used here.
	 */
	public static int QR_REQUEST = 0x111;

	public QrCodeController() {
	}

	@Override
	public void onStart(Activity context, String strJson, String urlTag) {
		IStartQRcodeActivity islu = (IStartQRcodeActivity) ImplerControl
				.getInstance().getImpl("qrcode",
						"IStartQRcodeActivity", null);
		if (null != islu) {
			islu.startQRcodeActivityForResult(context, QR_REQUEST, 0);
		} else {
			BaseToastV.getInstance(context).showToastShort("\u672a\u96c6\u6210\u4e8c\u7ef4\u7801\u626b\u63cf\u529f\u80fd\uff01");
		}
	}

	@Override
	public void onBack() {
	}

	@Override
	public void onDestory() {
	}

}

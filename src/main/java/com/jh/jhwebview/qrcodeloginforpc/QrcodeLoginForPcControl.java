/*
 * Reads access_token from the business JSON sent by the page and, when it is non-empty, opens the
 * registered QR code scanner with that token. A toast appears instead when no IStartQRcodeActivity
 * implementation is found under "qrcode".
 */
package com.jh.jhwebview.qrcodeloginforpc;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.jh.component.getImpl.ImplerControl;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.qrcodecomponentinterface.IStartQRcodeActivity;
import com.jh.util.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class QrcodeLoginForPcControl implements IBusinessDeal {
	private Activity context;
	private String access_token;
	private WVBusinessDTO req;

	@Override
	public void onStart(Activity context, String strJson, String urlTag) {
		this.context = context;
		if (!TextUtils.isEmpty(strJson)) {
			req = GsonUtil.parseMessage(strJson,
					WVBusinessDTO.class);
			if (req != null) {
				String businessJson = req.getBusinessJson();
				if (!TextUtils.isEmpty(businessJson)) {
					try {
						JSONObject o = new JSONObject(businessJson);
						// Because access_token is a field, a missing key leaves it with its
						// earlier value. On a first call that value is null, so the emptiness
						// check below skips the launch.
						access_token = o.getString("access_token");
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					if (!TextUtils.isEmpty(access_token)) {
						startActivity(access_token);
					}
				}
			}
		}
	}

	private void startActivity(String access_token) {
		IStartQRcodeActivity islu = (IStartQRcodeActivity) ImplerControl
				.getInstance().getImpl("qrcode", "IStartQRcodeActivity", null);
		if (null != islu) {
			islu.startQRcodeActivity(context, access_token);
		} else {
			Toast.makeText(context, "\u8bf7\u6253\u4e8c\u7ef4\u7801\u7ec4\u4ef6", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onBack() {
	}

	@Override
	public void onDestory() {
	}

}

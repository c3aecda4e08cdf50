/*
 * Starts the QR code scanner at the page's request, but only when the request's businessJson
 * carries needCallback equal to "1". The businessData value from the same JSON is handed to the
 * scanner together with a fixed tag. A toast is shown instead when no IStartQRcodeActivity
 * implementation is registered under "qrcode".
 */
package com.jh.jhwebview.qrcode;

import android.app.Activity;
import android.text.TextUtils;

import com.jh.app.util.BaseToastV;
import com.jh.component.getImpl.ImplerControl;
import com.jh.jhwebview.dto.IBusinessDeal;
import com.jh.jhwebview.dto.WVBusinessDTO;
import com.jh.qrcodecomponentinterface.IStartQRcodeActivity;
import com.jh.util.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

//扫码
public class JHcommonScanController implements IBusinessDeal {
	public static int QR_REQUEST = 0x111;
	private Activity context;
	private static final String tag = "jh_business_from_hadoop";
	private String needCallback;
	private String businessData;
	private WVBusinessDTO req;
	@Override
	public void onStart(Activity context, String strJson, String urlTag) {
		this.context = context;
		if (!TextUtils.isEmpty(strJson)) {
			req = GsonUtil.parseMessage(strJson, WVBusinessDTO.class);
			if (req != null) {
				String businessJson = req.getBusinessJson();
				if(!TextUtils.isEmpty(businessJson)){
					try {
						JSONObject o = new JSONObject(businessJson);
						// getString throws when a key is absent, and needCallback is read first.
						// So if only businessData is missing, needCallback is still set and the
						// scan starts with whatever businessData already held.
						needCallback = o.getString("needCallback");
						businessData = o.getString("businessData");
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					if (!TextUtils.isEmpty(needCallback) && needCallback.equals("1")) {
						startScanActivity();
					}
				}
			}
		}
	}
	private void startScanActivity(){
		IStartQRcodeActivity islu = (IStartQRcodeActivity) ImplerControl
				.getInstance().getImpl(
						"qrcode",
						"IStartQRcodeActivity", null);
		if(null!=islu){
			islu.startQRcodeActivity(context,businessData, tag);
		}else{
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

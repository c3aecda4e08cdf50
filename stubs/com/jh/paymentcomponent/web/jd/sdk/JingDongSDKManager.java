// Stand-in for JD Pay (a billing service; no JD Pay SDK is served): nothing is paid here. The server's order
// (the code's own SDKPayDTO) is answered unpaid, with its fail page; no order gives the code's own message.
package com.jh.paymentcomponent.web.jd.sdk;

import android.app.Activity;

import com.jh.paymentcomponent.web.sdkpayment.model.SDKPayDTO;
import com.jh.paymentcomponentinterface.callback.IJingDongSDKCallBack;
import com.jh.paymentcomponentinterface.callback.IJingDongSDKManager;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public class JingDongSDKManager implements IJingDongSDKManager {

	@Override
	public void JingDongSDKPay(String information, Activity activity, IJingDongSDKCallBack callBack) {
		SDKPayDTO order = GsonUtil.parseMessage(information, SDKPayDTO.class);
		if (order == null) {
			callBack.JingDongDataError(activity.getString(R.string.orderinfo_null));
		} else {
			callBack.JingDongFailed(order.getCallbackFailURL());
		}
	}
}

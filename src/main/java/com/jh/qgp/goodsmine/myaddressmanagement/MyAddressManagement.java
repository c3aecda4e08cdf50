package com.jh.qgp.goodsmine.myaddressmanagement;

import android.app.Activity;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.qgp.utils.GoToWebviewUtil;
import com.jh.qgp.utils.HttpUtils;

/**
 * Opens the user's delivery address page of the mall (a web page of the BTP server).
 */
public class MyAddressManagement {

	public void getAddress(Activity activity) {
		String url = HttpUtils.getUrlBaseBtp() + "Mobile/AddressManage?userId=" + ContextDTO.getCurrentUserId()
				+ "&sessionId=" + ContextDTO.getCurrentSessionId() + "&SrcType=40&ProductType=appcjzy&esAppId="
				+ AppSystem.getInstance().getAppId();
		GoToWebviewUtil.goToWebview(activity, url, "地址管理");
	}
}

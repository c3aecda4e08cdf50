package com.jh.userinfo;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;

/**
 * 登录后从服务端取用户扩展信息并保存到UserInfoController（在登录线程里同步执行）
 */
public class GetExtendInfo {
	private static GetExtendInfo instance;

	public static synchronized GetExtendInfo getInstance() {
		if (instance == null) {
			instance = new GetExtendInfo();
		}
		return instance;
	}

	public String getExtendInfo() throws JHException, ContextDTO.UnInitiateException {
		String url = AddressConfig.getInstance().getCBCAddress() + "Pelmedor.AMP.CBC.SV.UserSV.svc/GetUserExtendInfo";
		String result = ContextDTO.getWebClient().request(url, "{\"userId\":\"" + ContextDTO.getCurrentUserId() + "\"}");
		UserInfoController.getDefault().saveExtAndNotify(result);
		return result;
	}
}

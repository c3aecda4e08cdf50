package com.jh.userinfo;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.news.com.utils.HttpUtil;
import com.jh.util.GsonUtil;

/**
 * 登录后从服务端取用户基本信息并保存到UserInfoController（在登录线程里同步执行）
 */
public class GetBasicUserInfo {
	private static GetBasicUserInfo instance;

	public static synchronized GetBasicUserInfo getInstance() {
		if (instance == null) {
			instance = new GetBasicUserInfo();
		}
		return instance;
	}

	public BasicUserInfo getBasicUserInfo() throws JHException, ContextDTO.UnInitiateException {
		String url = AddressConfig.getInstance().getCBCAddress() + "Pelmedor.AMP.CBC.SV.UserSV.svc/GetUserBasicInfo";
		String result = ContextDTO.getWebClient().request(url, "{\"userId\":\"" + ContextDTO.getCurrentUserId() + "\"}");
		BasicUserInfo info = GsonUtil.parseMessage(result, BasicUserInfo.class);
		if (info == null) {
			throw new JHException(result);
		}
		UserInfoController.getDefault().saveBaseAndNotify(info);
		getEmployeeInfo();
		return info;
	}

	/**
	 * 登录用户在所属组织的员工信息（手机、邮箱、电话、签名），取到时保存到UserInfoController；
	 * 不是员工或查询失败时不保存
	 */
	private void getEmployeeInfo() {
		try {
			String result = ContextDTO.getWebClient().request(HttpUtil.getUserOrgInfoAddress(), "{\"userId\":\"" + ContextDTO.getCurrentUserId() + "\"}");
			EmployeeInfo employee = GsonUtil.parseMessage(result, EmployeeInfo.class);
			if (employee != null && employee.getEmployeeId() != null) {
				UserInfoController.getDefault().saveEmpAndNotify(employee);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

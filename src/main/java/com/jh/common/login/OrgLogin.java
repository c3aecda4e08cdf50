package com.jh.common.login;

import com.jh.common.bean.ContextDTO;

/**
 * 组织应用（appId.xml的isorg）正式登录后，以登录返回的组织作为当前认证主体
 */
class OrgLogin {

	static void orgLogin(ContextDTO.ReturnInfo returnInfo) {
		SharedPreferencesUtil su = SharedPreferencesUtil.getInstance();
		su.setOrgApp(true);
		su.saveOrgId(returnInfo.getContextDTO().getLoginOrg());
	}
}

package com.jh.common.login;

/**
 * 用户身份回调：身份（2为组织用户，-1为未知），组织id，组织创建者id
 */
public interface LoginAppTypeCallBack {
	void apptype(int identity, String orgId, String orgCreatorId);
}

package com.jh.organizationinterface.interfaces;

import android.content.Context;
import android.view.View;

import com.jh.organizationinterface.data.OrganizationData;

import java.util.List;

/**
 * 组织组件对外接口
 */
public interface IOrganizationView {

	public static final String InterfaceName = "IOrganizationView";

	/**
	 * 从服务器同步组织数据
	 */
	public void syncOrganization(OrganizationResultCallBack callBack);

	/**
	 * 获取组织数据，已有时直接回调
	 */
	public void getOrganization(OrganizationResultCallBack callBack);

	/**
	 * 在 anchor 下显示组织选择列表
	 */
	public void showOrganization(Context context, View anchor, OrganizationResultCallBack callBack, OrganizationDisCallBack disCallBack);

	/**
	 * 当前选中的组织，没有时返回 null
	 */
	public OrganizationData getOrganizationData();

	/**
	 * 批量获取用户的昵称和头像
	 */
	public void getUserInfo(GetUserInfoCallBack callBack, List<String> userIds);
}

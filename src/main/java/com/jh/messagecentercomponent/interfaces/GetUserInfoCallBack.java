package com.jh.messagecentercomponent.interfaces;

/**
 * 批量获取用户信息的回调，与组织组件的回调相同
 */
public interface GetUserInfoCallBack extends com.jh.organizationinterface.interfaces.GetUserInfoCallBack {
}

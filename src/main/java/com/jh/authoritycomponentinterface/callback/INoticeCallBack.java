package com.jh.authoritycomponentinterface.callback;

import java.util.List;

/**
 * 权限变化通知，groupIds 为 null 表示权限获取失败或已清除
 */
public interface INoticeCallBack {

	public <T> void onChange(List<T> groupIds);
}

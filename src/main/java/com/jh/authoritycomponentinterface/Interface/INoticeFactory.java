package com.jh.authoritycomponentinterface.Interface;

import com.jh.authoritycomponentinterface.callback.INoticeCallBack;

/**
 * 保存权限变化的监听
 */
public interface INoticeFactory {

	public void saveNotice(INoticeCallBack notice);
}

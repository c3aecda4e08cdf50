package com.jh.authoritycomponent;

import com.jh.authoritycomponentinterface.Interface.INoticeFactory;
import com.jh.authoritycomponentinterface.callback.INoticeCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Listeners told by LogoutReceiver when the permissions change; one list for all instances.
 */
public class NoticeFactory implements INoticeFactory {
	private static final NoticeFactory instance = new NoticeFactory();
	private static final List<INoticeCallBack> notices = new ArrayList<INoticeCallBack>();

	public static NoticeFactory getInstance() {
		return instance;
	}

	@Override
	public void saveNotice(INoticeCallBack notice) {
		if (notice != null) {
			notices.add(notice);
		}
	}

	public List<INoticeCallBack> getNotices() {
		return notices;
	}
}

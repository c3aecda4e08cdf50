package com.jh.placerTemplate.external.authority;

import com.jh.authoritycomponentinterface.callback.INoticeCallBack;
import com.jh.eventControler.EventControler;
import com.jh.placerTemplate.event.UpdateLayoutEvent;

import java.util.List;

/**
 * When the user's authority groups change, the home layout is drawn again so that widgets shown
 * by authority follow the new groups.
 */
public class PlacerAuthorityNotice implements INoticeCallBack {
	@Override
	public <T> void onChange(List<T> groupIds) {
		EventControler.getDefault().post(new UpdateLayoutEvent());
	}
}

package com.jh.jhwebview.impl;

import com.jh.eventControler.EventControler;
import com.jh.webviewinterface.event.RefrshJHWebEvent;
import com.jh.webviewinterface.interfaces.IRefreshJHWeb;

/**
 * 其他组件刷新打开的网页（经 RefrshJHWebEvent 交给网页页面）
 */
public class RefreshJHWebImpl implements IRefreshJHWeb {

	@Override
	public void reFresh(String loadUrl) {
		RefrshJHWebEvent event = new RefrshJHWebEvent();
		event.setUrl(loadUrl);
		EventControler.getDefault().post(event);
	}

	@Override
	public void reFresh() {
		EventControler.getDefault().post(new RefrshJHWebEvent());
	}

	@Override
	public void reFreshHomePage() {
		RefrshJHWebEvent event = new RefrshJHWebEvent();
		event.setReFreshHomePage(true);
		EventControler.getDefault().post(event);
	}
}

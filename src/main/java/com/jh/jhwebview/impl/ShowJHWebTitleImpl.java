package com.jh.jhwebview.impl;

import com.jh.eventControler.EventControler;
import com.jh.webviewinterface.event.ShowJHWebViewTitleEvent;
import com.jh.webviewinterface.interfaces.IShowJHWebTitle;

/**
 * 其他组件设置打开的网页标题栏各部分的显示（经 ShowJHWebViewTitleEvent 交给网页页面）
 */
public class ShowJHWebTitleImpl implements IShowJHWebTitle {

	@Override
	public void setRetunBtVisibility(int visibility) {
		post(1, visibility);
	}

	@Override
	public void setLeftCloseBtVisibility(int visibility) {
		post(2, visibility);
	}

	@Override
	public void setTitleVisibility(int visibility) {
		post(3, visibility);
	}

	@Override
	public void setRightCloseBtVisibility(int visibility) {
		post(4, visibility);
	}

	@Override
	public void setRightViewVisibility(int visibility) {
		post(5, visibility);
	}

	@Override
	public void setAllTitleVisibility(int visibility) {
		post(6, visibility);
	}

	private void post(int pos, int visibility) {
		EventControler.getDefault().post(new ShowJHWebViewTitleEvent(pos, visibility));
	}
}
